/*
 * Runs each /treecapitation sub-command through the Console and compares the exact text sent back.
 * The constructor starts a fresh server in a per-test temp folder, with bob joined, holding a
 * diamond axe and sneaking. Console.type returns only what was printed since its last call, so
 * each assertion sees only its own lines.
 */
package com.yourname.treecapitation999;

import static com.yourname.treecapitation999.Console.TREE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {
    /**
     * The first line lacks the "[bob] " prefix because the test prepends it, so two copies join
     * into two help outputs.
     */
    private static final String HELP = "§eTreeCapitation commands:\n"
            + "[bob] §e/treecapitation reload - Reload config\n"
            + "[bob] §e/treecapitation toggle - Toggle plugin for yourself\n"
            + "[bob] §e/treecapitation limits - Show plugin limits\n"
            + "[bob] §e/treecapitation togglegui - Open settings GUI\n"
            + "[bob] §e/treecapitation bypass <player> - Toggle cooldown bypass\n";

    private final Path dir;
    private final Console console;

    CommandTest(@TempDir Path dir) throws Exception {
        this.dir = dir;
        console = new Console(dir);
        // The returned start-up and setup output is dropped, so no assertion sees it.
        console.type("join bob\nhold bob DIAMOND_AXE\nsneak bob on");
    }

    @Test
    void reloadRereadsTheConfigForPermittedSendersOnly() throws Exception {
        Path file = dir.resolve("plugins/TreeCapitation999/config.yml");
        // The plug-in wrote this file on start, so the edit shows only after a reload: limits give
        // 7 once the console has reloaded.
        Files.writeString(file, Files.readString(file).replace("max-tree-blocks: 120", "max-tree-blocks: 7"));
        assertEquals("[bob] §cYou don't have permission to reload the config.\n", console.type("cmd bob treecapitation reload"));
        assertEquals("[console] §aTreeCapitation config reloaded.\n", console.type("cmd console treecapitation reload"));
        assertEquals("[bob] §eTreeCapitation Limits:\n[bob] §eMax Tree Blocks: §f7\n[bob] §eMax Break Distance: §f50\n"
                + "[bob] §eMax Leaves Break: §f100\n", console.type("op bob", "cmd bob treecapitation limits"));
    }

    @Test
    void limitsNeedPermission() {
        assertEquals("[bob] §cYou don't have permission to see the limits.\n", console.type("cmd bob treecapitation limits"));
    }

    @Test
    void toggleTurnsFellingOffAndOnForPlayersOnly() {
        assertEquals("[console] §cOnly players can toggle the plugin.\n", console.type("cmd console treecapitation toggle"));
        // While disabled, breaking the base drops just that log, with no "[sound]" line of a fell.
        assertEquals("[bob] §eTreeCapitation disabled.\n[drop] OAK_LOG x1 at world 0 64 0\n",
                console.type("cmd bob treecapitation toggle", TREE, "break bob 0 64 0"));
        // The logs from 0 65 0 up still stand, so breaking there after re-enabling fells them.
        String out = console.type("cmd bob treecapitation toggle", "break bob 0 65 0");
        assertTrue(out.startsWith("[bob] §aTreeCapitation enabled.\n[sound]"), out);
    }

    @Test
    void bypassTogglesThePlayersCooldownBypass() {
        assertEquals("[bob] §cYou don't have permission to toggle cooldown bypass.\n", console.type("cmd bob treecapitation bypass bob"));
        // No name gives the usage, an unknown name is reported, and bob's name turns his bypass
        // on.
        assertEquals("[console] §cUsage: /treecapitation bypass <player>\n[console] §cPlayer not found: zed\n"
                + "[console] §aCooldown bypass enabled for bob.\n[bob] §aYour TreeCapitation cooldown bypass has been enabled.\n",
                console.type("cmd console treecapitation bypass", "cmd console treecapitation bypass zed",
                        "cmd console treecapitation bypass bob"));
        // Back-to-back fells would print "You must wait" under the cooldown; with the bypass on,
        // none appears.
        String out = console.type(TREE, "break bob 0 64 0", TREE, "break bob 0 64 0");
        assertFalse(out.contains("You must wait"), out);
        assertEquals("[console] §eCooldown bypass disabled for bob.\n[bob] §eYour TreeCapitation cooldown bypass has been disabled.\n",
                console.type("cmd console treecapitation bypass bob"));
    }

    @Test
    void noOrAnUnknownSubCommandListsTheCommands() {
        assertEquals("[bob] " + HELP + "[bob] " + HELP, console.type("cmd bob treecapitation", "cmd bob treecapitation fly"));
    }

    @Test
    void settingsMenuTogglesTheSettingsAndFellingFollowsThem() {
        assertEquals("[console] §cOnly players can use the GUI.\n", console.type("cmd console treecapitation togglegui"));
        // The starting states here are Sneak to Fell enabled in slot 3 and Auto Replant disabled
        // in slot 5.
        assertEquals("[gui] bob opens \"§2TreeCapitator Settings\"\n"
                + "[gui] 3 LEATHER_BOOTS §6Sneak to Fell [§7Toggle whether you need to sneak to fell trees., §aEnabled]\n"
                + "[gui] 5 OAK_SAPLING §6Auto Replant [§7Toggle whether saplings are automatically replanted., §cDisabled]\n",
                console.type("cmd bob treecapitation togglegui"));
        String out = console.type("click bob 3", "click bob 5");
        assertTrue(out.endsWith("[gui] 3 LEATHER_BOOTS §6Sneak to Fell [§7Toggle whether you need to sneak to fell trees., §cDisabled]\n"
                + "[gui] 5 OAK_SAPLING §6Auto Replant [§7Toggle whether saplings are automatically replanted., §aEnabled]\n"), out);
        // Sneaking is no longer needed, so bob fells standing, and auto-replant leaves an
        // OAK_SAPLING on the stump over TREE's dirt.
        out = console.type("sneak bob off", TREE, "break bob 0 64 0", "get world 0 64 0");
        assertTrue(out.startsWith("[sound]") && out.endsWith("OAK_SAPLING\n"), out);
    }
}
