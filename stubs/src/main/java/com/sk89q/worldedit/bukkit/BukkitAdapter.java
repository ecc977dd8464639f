// Stand-in (stubs/) for WorldEdit's BukkitAdapter.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.util.Location;

public final class BukkitAdapter {
    private BukkitAdapter() {
    }

    public static Location adapt(org.bukkit.Location location) {
        // Wraps a copy instead of converting world and coordinates as WorldEdit does.
        return new Location(location.clone());
    }
}
