/*
 * For each of five protection plug-ins, carl owns single-block boxes at TREE's base and top log,
 * bob breaks inside and outside them, and that plug-in's config flag turns the check off.
 */
package com.yourname.treecapitation999;

import static com.yourname.treecapitation999.Console.TREE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class ProtectionTest {
    @ParameterizedTest
    @ValueSource(strings = {"WorldGuard", "GriefPrevention", "Lands", "Towny", "PlotSquared"})
    void anotherOwnersBoxStopsFellingUnlessTheCheckIsOff(String plugin, @TempDir Path dir) throws Exception {
        String players = "join carl\nhold carl DIAMOND_AXE\nsneak carl on\njoin bob\nhold bob DIAMOND_AXE\nsneak bob on\n"
                + "protect " + plugin + " carl world 0 64 0 0 64 0\nprotect " + plugin + " carl world 0 68 0 0 68 0";
        Console console = new Console(dir.resolve("on"), plugin);
        console.type();
        // Inside carl's box, bob's break takes only that log, leaving 73 leaves and four logs.
        assertEquals("[drop] OAK_LOG x1 at world 0 64 0\nworld: DIRT x25 OAK_LEAVES x73 OAK_LOG x4\n",
                console.type(players, TREE, "break bob 0 64 0", "blocks world"));
        String out = console.type("break bob 0 65 0", "blocks world");
        // From 0 65 0 the fell takes logs 65 to 67 (three) and all leaves, but the log at 0 68 0
        // in carl's second box stays.
        assertTrue(out.contains("[drop] OAK_LOG x3 at world 0 65 0\n") && out.endsWith("world: DIRT x25 OAK_LOG x1\n"), out);
        assertTrue(console.type(TREE, "break carl 0 64 0").contains("[drop] OAK_LOG x5 at world 0 64 0\n"));

        // The config key is the plug-in name in lower case.
        Console.config(dir.resolve("off"), plugin.toLowerCase() + ": true => " + plugin.toLowerCase() + ": false");
        out = new Console(dir.resolve("off"), plugin).type(players, TREE, "break bob 0 64 0");
        assertTrue(out.contains("[drop] OAK_LOG x5 at world 0 64 0\n"), out);
    }
}
