// Stand-in (stubs/) for WorldGuard's LocalPlayer: a player as WorldGuard sees it.
package com.sk89q.worldguard;

public interface LocalPlayer {
    String getName();
}
