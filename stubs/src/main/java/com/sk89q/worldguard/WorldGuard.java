// Stand-in (stubs/) for WorldGuard's WorldGuard: the entry point to the stand-in region container.
package com.sk89q.worldguard;

import com.sk89q.worldguard.internal.platform.WorldGuardPlatform;
import com.sk89q.worldguard.protection.regions.RegionContainer;

public final class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();
    private final RegionContainer regionContainer = new RegionContainer() {
    };

    private WorldGuard() {
    }

    public static WorldGuard getInstance() {
        return INSTANCE;
    }

    public WorldGuardPlatform getPlatform() {
        return () -> regionContainer;
    }
}
