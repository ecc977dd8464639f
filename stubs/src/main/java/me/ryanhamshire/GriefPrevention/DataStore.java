// Stand-in (stubs/) for GriefPrevention's DataStore.
package me.ryanhamshire.GriefPrevention;

import org.bukkit.Location;

import stubserver.ProtectionPlugin;

public class DataStore {
    private final ProtectionPlugin plugin;

    DataStore(ProtectionPlugin plugin) {
        this.plugin = plugin;
    }

    /**
     * Ignores ignoreHeight and cachedClaim; GriefPrevention honours both.
     */
    public Claim getClaimAt(Location location, boolean ignoreHeight, Claim cachedClaim) {
        ProtectionPlugin.Box box = plugin.boxAt(location);
        return box == null ? null : new Claim(box.owner());
    }
}
