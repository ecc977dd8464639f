// Stand-in (stubs/) for the WorldGuard plug-in: regions are the owners' boxes of the stand-in protection notion.
package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import com.sk89q.worldguard.LocalPlayer;

import stubserver.ProtectionPlugin;

public class WorldGuardPlugin extends ProtectionPlugin {
    public static WorldGuardPlugin inst() {
        return (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
    }

    public LocalPlayer wrapPlayer(Player player) {
        return player::getName;
    }
}
