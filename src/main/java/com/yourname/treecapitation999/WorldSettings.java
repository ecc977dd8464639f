/*
 * Holds one snapshot of tree-felling options; each field is assigned once in a constructor and
 * exposed through a plain getter. One constructor copies every value from the plugin's own
 * getters. The other reads a world's ConfigurationSection key by key and falls back to the
 * matching plugin getter whenever a key is missing. Dotted keys such as cooldown.enabled or
 * smart-tree-recognition.min-trunk-height are paths into nested sections below the given one.
 */
package com.yourname.treecapitation999;

import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;

public class WorldSettings {
    private final boolean breakLeaves;
    private final boolean requireAxe;
    private final boolean dropAsOne;
    private final boolean autoReplant;
    private final int maxTreeBlocks;
    private final int maxBreakDistance;
    private final int maxLeavesBreak;
    private final int leafDetectionRadius;
    private final boolean sneakToFell;
    private final boolean cooldownEnabled;
    private final int cooldownDuration;
    private final boolean toolsEnabled;
    private final String toolsMode;
    /**
     * Holds either the plugin's set or a set built from the section's tools.list names.
     */
    private final Set<Material> toolList;
    private final double durabilityMultiplier;
    private final boolean smartTreeRecognition;
    private final int minTrunkHeight;
    private final int maxBranchLength;
    private final boolean cascadingBreakEnabled;
    private final int cascadingBreakDelay;

    /**
     * Takes all twenty values straight from the plugin's getters, so the result has no per-world
     * override.
     */
    public WorldSettings(TreeCapitation999 plugin) {
        this.breakLeaves = plugin.isBreakLeaves();
        this.requireAxe = plugin.isRequireAxe();
        this.dropAsOne = plugin.isDropAsOne();
        this.autoReplant = plugin.isAutoReplant();
        this.maxTreeBlocks = plugin.getMaxTreeBlocks();
        this.maxBreakDistance = plugin.getMaxBreakDistance();
        this.maxLeavesBreak = plugin.getMaxLeavesBreak();
        this.leafDetectionRadius = plugin.getLeafDetectionRadius();
        this.sneakToFell = plugin.isSneakToFell();
        this.cooldownEnabled = plugin.isCooldownEnabled();
        this.cooldownDuration = plugin.getCooldownDuration();
        this.toolsEnabled = plugin.isToolsEnabled();
        this.toolsMode = plugin.getToolsMode();
        this.toolList = plugin.getToolList();
        this.durabilityMultiplier = plugin.getDurabilityMultiplier();
        this.smartTreeRecognition = plugin.isSmartTreeRecognition();
        this.minTrunkHeight = plugin.getMinTrunkHeight();
        this.maxBranchLength = plugin.getMaxBranchLength();
        this.cascadingBreakEnabled = plugin.isCascadingBreakEnabled();
        this.cascadingBreakDelay = plugin.getCascadingBreakDelay();
    }

    /**
     * Bukkit's getBoolean, getInt and getDouble with a default return that default when the path
     * is absent or holds a value of another type. A typo or a wrong type in one key therefore
     * yields the plugin's value for that key alone. Example: a section holding only
     * max-tree-blocks: 50 gives 50 for that getter and plugin values for the other nineteen.
     */
    public WorldSettings(ConfigurationSection config, TreeCapitation999 plugin) {
        this.breakLeaves = config.getBoolean("break-leaves", plugin.isBreakLeaves());
        this.requireAxe = config.getBoolean("require-axe", plugin.isRequireAxe());
        this.dropAsOne = config.getBoolean("drop-as-one", plugin.isDropAsOne());
        this.autoReplant = config.getBoolean("auto-replant", plugin.isAutoReplant());
        this.maxTreeBlocks = config.getInt("max-tree-blocks", plugin.getMaxTreeBlocks());
        this.maxBreakDistance = config.getInt("max-break-distance", plugin.getMaxBreakDistance());
        this.maxLeavesBreak = config.getInt("max-leaves-break", plugin.getMaxLeavesBreak());
        this.leafDetectionRadius = config.getInt("leaf-detection-radius", plugin.getLeafDetectionRadius());
        this.sneakToFell = config.getBoolean("sneak-to-fell", plugin.isSneakToFell());
        this.cooldownEnabled = config.getBoolean("cooldown.enabled", plugin.isCooldownEnabled());
        this.cooldownDuration = config.getInt("cooldown.duration", plugin.getCooldownDuration());
        this.toolsEnabled = config.getBoolean("tools.enabled", plugin.isToolsEnabled());
        // The mode string is stored as given; nothing here checks it against a set of allowed
        // values.
        this.toolsMode = config.getString("tools.mode", plugin.getToolsMode());
        // The plugin's list is used only when tools.list is absent. Once the key is set, each
        // string goes through Material.getMaterial, and names it does not recognise come back null
        // and are dropped. Example: [DIAMOND_AXE, BAD_NAME] gives {DIAMOND_AXE}, while a list of
        // only unknown names gives an empty set rather than the plugin's set.
        this.toolList = config.isSet("tools.list")
                ? config.getStringList("tools.list").stream()
                        .map(Material::getMaterial)
                        .filter(Objects::nonNull)
                        .collect(Collectors.toSet())
                : plugin.getToolList();
        // getDouble also accepts a whole number such as 2 and returns it as 2.0.
        this.durabilityMultiplier = config.getDouble("durability-multiplier", plugin.getDurabilityMultiplier());
        this.smartTreeRecognition = config.getBoolean("smart-tree-recognition.enabled", plugin.isSmartTreeRecognition());
        this.minTrunkHeight = config.getInt("smart-tree-recognition.min-trunk-height", plugin.getMinTrunkHeight());
        this.maxBranchLength = config.getInt("smart-tree-recognition.max-branch-length", plugin.getMaxBranchLength());
        this.cascadingBreakEnabled = config.getBoolean("cascading-break.enabled", plugin.isCascadingBreakEnabled());
        this.cascadingBreakDelay = config.getInt("cascading-break.delay", plugin.getCascadingBreakDelay());
    }

    public boolean isBreakLeaves() {
        return breakLeaves;
    }

    public boolean isRequireAxe() {
        return requireAxe;
    }

    public boolean isDropAsOne() {
        return dropAsOne;
    }

    public boolean isAutoReplant() {
        return autoReplant;
    }

    public int getMaxTreeBlocks() {
        return maxTreeBlocks;
    }

    public int getMaxBreakDistance() {
        return maxBreakDistance;
    }

    public int getMaxLeavesBreak() {
        return maxLeavesBreak;
    }

    public boolean isSneakToFell() {
        return sneakToFell;
    }

    public boolean isCooldownEnabled() {
        return cooldownEnabled;
    }

    public int getCooldownDuration() {
        return cooldownDuration;
    }

    public boolean isToolsEnabled() {
        return toolsEnabled;
    }

    public String getToolsMode() {
        return toolsMode;
    }

    public Set<Material> getToolList() {
        return toolList;
    }

    public int getLeafDetectionRadius() {
        return leafDetectionRadius;
    }

    public double getDurabilityMultiplier() {
        return durabilityMultiplier;
    }

    public boolean isSmartTreeRecognition() {
        return smartTreeRecognition;
    }

    public int getMinTrunkHeight() {
        return minTrunkHeight;
    }

    public int getMaxBranchLength() {
        return maxBranchLength;
    }

    public boolean isCascadingBreakEnabled() {
        return cascadingBreakEnabled;
    }

    public int getCascadingBreakDelay() {
        return cascadingBreakDelay;
    }
}
