// Stand-in (stubs/) for WorldGuard's RegionContainer.
package com.sk89q.worldguard.protection.regions;

public abstract class RegionContainer {
    public RegionQuery createQuery() {
        return new RegionQuery();
    }
}
