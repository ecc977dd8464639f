// Stand-in (stubs/) for GriefPrevention's Claim: allowBreak answers null when allowed, else the reason.
package me.ryanhamshire.GriefPrevention;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class Claim {
    private final String owner;

    Claim(String owner) {
        this.owner = owner;
    }

    public String allowBreak(Player player, Block block) {
        return player.getName().equals(owner) ? null : "That belongs to " + owner + ".";
    }
}
