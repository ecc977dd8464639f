// Stand-in (stubs/) for Lands' LandsIntegration: lands are the owners' boxes of the stand-in protection notion.
package me.angeschossen.lands.api;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import stubserver.ProtectionPlugin;

public class LandsIntegration {
    public LandsIntegration(Plugin plugin) {
    }

    public boolean canBreak(Player player, Location location) {
        return ProtectionPlugin.named("Lands").mayBreak(player.getName(), location);
    }
}
