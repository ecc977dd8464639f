// Stand-in (stubs/) for Bukkit's Material: the materials the plug-in names and a run needs, with their real maximum durability.
package org.bukkit;

import org.bukkit.block.data.BlockData;

public enum Material {
    AIR, STONE, DIRT, GRASS_BLOCK, PODZOL, COARSE_DIRT, ROOTED_DIRT, MYCELIUM, OAK_PLANKS, APPLE, STICK,
    OAK_LOG, SPRUCE_LOG, BIRCH_LOG, JUNGLE_LOG, ACACIA_LOG, DARK_OAK_LOG, MANGROVE_LOG, CHERRY_LOG,
    CRIMSON_STEM, WARPED_STEM, STRIPPED_OAK_LOG, STRIPPED_SPRUCE_LOG, STRIPPED_BIRCH_LOG, STRIPPED_JUNGLE_LOG,
    STRIPPED_ACACIA_LOG, STRIPPED_DARK_OAK_LOG, STRIPPED_MANGROVE_LOG, STRIPPED_CHERRY_LOG,
    STRIPPED_CRIMSON_STEM, STRIPPED_WARPED_STEM,
    OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, JUNGLE_LEAVES, ACACIA_LEAVES, DARK_OAK_LEAVES, MANGROVE_LEAVES,
    CHERRY_LEAVES, AZALEA_LEAVES, FLOWERING_AZALEA_LEAVES,
    OAK_SAPLING, SPRUCE_SAPLING, BIRCH_SAPLING, JUNGLE_SAPLING, ACACIA_SAPLING, DARK_OAK_SAPLING,
    MANGROVE_PROPAGULE, CHERRY_SAPLING, CRIMSON_FUNGUS, WARPED_FUNGUS,
    LEATHER_BOOTS(65), WOODEN_AXE(59), STONE_AXE(131), IRON_AXE(250), GOLDEN_AXE(32), DIAMOND_AXE(1561),
    NETHERITE_AXE(2031);

    private final short maxDurability;

    Material() {
        this(0);
    }

    Material(int maxDurability) {
        this.maxDurability = (short) maxDurability;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /**
     * The data answers only getMaterial, for any constant; Bukkit's block data also carries block
     * states.
     */
    public BlockData createBlockData() {
        return () -> this;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
