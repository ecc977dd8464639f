/*
 * Checks felling end to end: each test keeps or writes a config in its own temp folder, starts a
 * Console over it, builds trees with fill and set lines and reads the printed lines. A whole fell
 * shows as a "[sound]" line and one "[drop]" stack at the broken block; a refused one shows as a
 * lone "OAK_LOG x1" drop from the server's own break. Console.config must run before the Console
 * is built, since config.yml is read on start.
 */
package com.yourname.treecapitation999;

import static com.yourname.treecapitation999.Console.TREE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FellingTest {
    private static final String BOB_READY = "join bob\nhold bob DIAMOND_AXE\nsneak bob on";

    @Test
    void fellsLogsAndLeavesInOneStackWearsTheAxeAndStartsTheCooldown(@TempDir Path dir) throws Exception {
        Console console = new Console(dir);
        // Discards the start-up log so that the exact assertEquals below sees only the felling.
        console.type();
        // Five logs drop as one stack and only the 25 dirt blocks remain, so all 73 leaves (75
        // filled, two replaced by logs) went without drops; the axe shows damage 5 for the five
        // logs.
        assertEquals("[sound] bob BLOCK_WOOD_BREAK 1.0 1.0\n"
                + "[drop] OAK_LOG x5 at world 0 64 0\n"
                + "[particle] BLOCK_CRACK x20 OAK_LOG at world 0 64 0\n"
                + "world: DIRT x25\n"
                + "[hand] bob DIAMOND_AXE damage 5\n",
                console.type(BOB_READY, TREE, "break bob 0 64 0", "blocks world", "hand bob"));

        // Right after, the cooldown refuses the second tree: only the broken log drops and 0 65 0
        // is still a log; the regex accepts 1 to 5 seconds so elapsed time can't fail it.
        String again = console.type(TREE, "break bob 0 64 0", "get world 0 65 0");
        assertTrue(again.matches("\\[bob] §cYou must wait [1-5] seconds before using TreeCapitator again.\n"
                + "\\[drop] OAK_LOG x1 at world 0 64 0\nOAK_LOG\n"), again);
    }

    @Test
    void theToolBreaksAtItsMaximumDurability(@TempDir Path dir) throws Exception {
        // GOLDEN_AXE has 32 durability and starts at damage 28; five logs take it to 33, so it
        // breaks, yet all five logs still drop.
        String out = new Console(dir).type("join bob\nsneak bob on\nhold bob GOLDEN_AXE 28", TREE, "break bob 0 64 0", "hand bob");
        assertTrue(out.contains("[bob] §cYour tool broke!\n"), out);
        assertTrue(out.contains("[drop] OAK_LOG x5 at world 0 64 0\n"), out);
        assertTrue(out.endsWith("[hand] bob AIR damage 0\n"), out);
    }

    /** Each refused break leaves the tree standing but the broken log, which the server breaks alone. */
    private static void assertRefused(String out, int breaks) {
        assertFalse(out.contains("[sound]"), out);
        // Counting by split: n matches give n+1 pieces, and the -1 limit keeps an empty last piece
        // too.
        assertEquals(breaks, out.split("\\[drop] OAK_LOG x1 ", -1).length - 1, out);
    }

    @Test
    void refusals(@TempDir Path dir) throws Exception {
        // ann lacks treecapitation.use, ben does not sneak, cat holds a stick, and bob breaks the
        // middle of a leafless three-log column on nothing; its top log stays.
        String out = new Console(dir.resolve("default")).type(
                "join ann\nperm ann treecapitation.use false\nsneak ann on\nhold ann DIAMOND_AXE", TREE, "break ann 0 64 0",
                "join ben\nhold ben DIAMOND_AXE", TREE, "break ben 0 64 0",
                "join cat\nsneak cat on\nhold cat STICK", TREE, "break cat 0 64 0",
                BOB_READY, "fill world 10 64 10 10 66 10 OAK_LOG", "break bob 10 65 10", "get world 10 66 10");
        assertRefused(out, 4);
        assertTrue(out.endsWith("[drop] OAK_LOG x1 at world 10 65 10\nOAK_LOG\n"), out);

        Path blacklist = dir.resolve("blacklist");
        // Switching the mode to blacklist refuses the same ready player's oak break.
        Console.config(blacklist, "mode: whitelist => mode: blacklist");
        assertRefused(new Console(blacklist).type(BOB_READY, TREE, "break bob 0 64 0"), 1);

        Path requireAxe = dir.resolve("require-axe");
        Console.config(requireAxe, "tools:\n  enabled: true => tools:\n  enabled: false");
        // With tools.enabled off, the stick's break drops only its log, while the iron axe's next
        // break fells, its "[sound]" following that drop.
        out = new Console(requireAxe).type(BOB_READY, "hold bob STICK", TREE, "break bob 0 64 0", "hold bob IRON_AXE", "break bob 0 65 0");
        assertTrue(out.contains("[drop] OAK_LOG x1 at world 0 64 0\n[sound]"), out);

        Path smart = dir.resolve("smart");
        Console.config(smart, "smart-tree-recognition:\n  enabled: false => smart-tree-recognition:\n  enabled: true",
                "tree-overrides: {} => tree-overrides: {BIRCH_LOG: {max-tree-blocks: 2}}");
        // A 5-wide, 3-high slab of logs with one leaf counts as a structure, and a three-log birch
        // exceeds its override of 2, yet the plain TREE still fells in full.
        out = new Console(smart).type(BOB_READY, "fill world 10 63 10 14 63 10 DIRT\nfill world 10 64 10 14 66 10 OAK_LOG",
                "set world 12 67 11 OAK_LEAVES", "break bob 12 64 10", "fill world 5 64 5 5 66 5 BIRCH_LOG",
                "set world 6 66 5 BIRCH_LEAVES", "break bob 5 64 5", TREE, "break bob 0 64 0");
        assertTrue(out.contains("[bob] §cThis appears to be a structure, not a tree. Tree capitation disabled for this block.\n"
                + "[drop] OAK_LOG x1 at world 12 64 10\n[bob] §cThis tree is too large to break!\n[drop] BIRCH_LOG x1 at world 5 64 5\n"), out);
        assertTrue(out.contains("[drop] OAK_LOG x5 at world 0 64 0\n"), out);
    }

    @Test
    void autoReplantPlantsTheSaplingOnDirtOrGrassOnly(@TempDir Path dir) throws Exception {
        Console.config(dir, "auto-replant: false => auto-replant: true");
        // ann's tree stands on dirt and its stump gets an OAK_SAPLING; bob's copy stands on stone
        // and its stump ends as AIR.
        String out = new Console(dir).type("join ann\nhold ann IRON_AXE\nsneak ann on", TREE, "break ann 0 64 0", "get world 0 64 0",
                BOB_READY, TREE.replace("DIRT", "STONE"), "break bob 0 64 0", "get world 0 64 0");
        assertTrue(out.contains("OAK_SAPLING\n"), out);
        assertTrue(out.endsWith("AIR\n"), out);
    }

    @Test
    void cascadingBreakFellsTopDownOverTicksThenLeavesStackAndSapling(@TempDir Path dir) throws Exception {
        Console.config(dir, "cascading-break:\n  enabled: false => cascading-break:\n  enabled: true",
                "auto-replant: false => auto-replant: true");
        Console console = new Console(dir);
        console.type();
        // Right after the break, only the sound is printed and the top log stands; one tick clears
        // 0 68 0 while 0 67 0 stays, so logs fall top-down, one per tick.
        String out = console.type(BOB_READY, TREE, "break bob 0 64 0", "get world 0 68 0", "tick", "get world 0 68 0", "get world 0 67 0");
        assertEquals("[sound] bob BLOCK_WOOD_BREAK 1.0 1.0\nOAK_LOG\n[particle] BLOCK_CRACK x20 OAK_LOG at world 0 68 0\nAIR\nOAK_LOG\n", out);

        // ann breaks 0 65 0 mid-cascade and that log drops alone; nine ticks later the cascade's
        // four other logs (64, 66, 67, 68) drop as one stack at the first-broken block, while
        // leaves still stand.
        out = console.type("join ann\nhold ann IRON_AXE\nsneak ann on", "break ann 0 65 0", "tick 9", "get world 0 68 1");
        assertTrue(out.startsWith("[drop] OAK_LOG x1 at world 0 65 0\n"), out);
        assertTrue(out.endsWith("[drop] OAK_LOG x4 at world 0 64 0\nOAK_LEAVES\n"), out);
        // Within 200 more ticks the leaves are gone and a sapling is planted, leaving 25 dirt and
        // one OAK_SAPLING.
        assertEquals("world: DIRT x25 OAK_SAPLING x1\nOAK_SAPLING\n", console.type("tick 200", "blocks world", "get world 0 64 0"));
    }

    @Test
    void configSettingsAreReadAndBadNamesWarned(@TempDir Path dir) throws Exception {
        Console.config(dir, "tree-overrides: {} => tree-overrides: {OAK_LOG: {max-tree-blocks: 3}, NOT_A_LOG: {}}",
                "per-world-settings: {} => per-world-settings: {world_nether: {sneak-to-fell: false}}",
                "modded-wood-materials: [] => modded-wood-materials: [OAK_PLANKS, NOT_A_BLOCK]",
                "modded-leaf-materials: [] => modded-leaf-materials: [STONE]",
                "custom-drops:\n  enabled: false => custom-drops:\n  enabled: true",
                "drops: [] => drops: [APPLE:2:100, STICK:1:0, NOT_AN_ITEM:1:100]");
        Console console = new Console(dir);
        String start = console.type();
        assertTrue(start.contains("WARNING: Invalid modded wood material in config.yml: NOT_A_BLOCK\n"), start);
        assertTrue(start.contains("WARNING: Invalid material in tree-overrides section of config.yml: NOT_A_LOG\n"), start);

        String out = console.type(BOB_READY, TREE, "break bob 0 64 0",
                "join ann world_nether\nhold ann IRON_AXE\nfill world_nether 0 64 0 0 66 0 OAK_PLANKS\nset world_nether 1 66 0 STONE",
                "break ann 0 64 0", "blocks world_nether");
        // OAK_LOG's override of 3 makes the five-log TREE too large. In world_nether, ann fells
        // without sneaking, OAK_PLANKS count as wood and STONE as leaves, APPLE drops x2 while
        // STICK at 0 does not, the bad item is warned during this fell rather than at start, and
        // the world ends empty.
        assertTrue(out.startsWith("[bob] §cThis tree is too large to break!\n[drop] OAK_LOG x1 at world 0 64 0\n"), out);
        assertTrue(out.contains("[drop] OAK_PLANKS x3 at world_nether 0 64 0\n"), out);
        assertTrue(out.contains("[drop] APPLE x2 at world_nether 0 64 0\n"), out);
        assertFalse(out.contains("STICK"), out);
        assertTrue(out.contains("WARNING: Invalid custom drop in config.yml: NOT_AN_ITEM:1:100\n"), out);
        assertTrue(out.endsWith("world_nether:\n"), out);
    }
}
