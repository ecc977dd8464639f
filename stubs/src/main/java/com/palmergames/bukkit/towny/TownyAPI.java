// Stand-in (stubs/) for Towny's TownyAPI: towns are the owners' boxes of the stand-in protection notion.
package com.palmergames.bukkit.towny;

import org.bukkit.Location;
import org.bukkit.entity.Player;

import stubserver.ProtectionPlugin;

public class TownyAPI {
    private static final TownyAPI INSTANCE = new TownyAPI();

    public static TownyAPI getInstance() {
        return INSTANCE;
    }

    public boolean hasBuildPermission(Player player, Location location) {
        return ProtectionPlugin.named("Towny").mayBreak(player.getName(), location);
    }
}
