// Stand-in (stubs/) for WorldGuard's RegionQuery: a region owner's box allows its owner alone; the only flag here is BLOCK_BREAK.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.util.Location;
import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.StateFlag;

public class RegionQuery {
    public boolean testState(Location location, LocalPlayer player, StateFlag... flag) {
        return WorldGuardPlugin.inst().mayBreak(player.getName(), location.getBukkitLocation());
    }
}
