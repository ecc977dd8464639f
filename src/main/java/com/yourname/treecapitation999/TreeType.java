/*
 * Reads a tree type's optional block limit and durability multiplier from a config section, using
 * -1 to mark a key as unset.
 */
package com.yourname.treecapitation999;

import org.bukkit.configuration.ConfigurationSection;

public class TreeType {
    private final int maxTreeBlocks;
    private final double durabilityMultiplier;

    public TreeType(ConfigurationSection config) {
        this.maxTreeBlocks = config.getInt("max-tree-blocks", -1);
        this.durabilityMultiplier = config.getDouble("durability-multiplier", -1);
    }

    public int getMaxTreeBlocks(int defaultValue) {
        // Example: if the key is absent, -1 is stored and getMaxTreeBlocks(200) returns 200; a
        // configured -1 gives the same result.
        return maxTreeBlocks == -1 ? defaultValue : maxTreeBlocks;
    }

    public double getDurabilityMultiplier(double defaultValue) {
        return durabilityMultiplier == -1 ? defaultValue : durabilityMultiplier;
    }
}
