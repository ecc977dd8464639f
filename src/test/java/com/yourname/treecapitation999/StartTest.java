/*
 * Checks start and stop logging, the written default config, and how over-large limits are capped
 * or warned.
 */
package com.yourname.treecapitation999;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @Test
    void startWritesTheDefaultConfigAndStopLogsDisabled(@TempDir Path dir) throws Exception {
        Console console = new Console(dir);
        // In a fresh folder, enabling prints only this line and writes a config.yml equal to the
        // bundled resource.
        assertEquals("[TreeCapitation999] INFO: TreeCapitation999 has been enabled!\n", console.type());
        assertEquals(Console.defaultConfig(), Files.readString(dir.resolve("plugins/TreeCapitation999/config.yml")));
        assertEquals("[TreeCapitation999] INFO: TreeCapitation999 has been disabled!\n", console.stop());
    }

    @Test
    void tooHighLimitsAreCappedOrWarned(@TempDir Path dir) throws Exception {
        // A max-tree-blocks of 900 is reset to 500 with a warning, as the limits show; a
        // max-break-distance of 150 draws a performance warning.
        Console.config(dir, "max-tree-blocks: 120 => max-tree-blocks: 900", "max-break-distance: 50 => max-break-distance: 150");
        String out = new Console(dir).type("cmd console treecapitation limits");
        assertTrue(out.contains("[TreeCapitation999] WARNING: max-tree-blocks exceeded safe limit. Reset to 500.\n"), out);
        assertTrue(out.contains("WARNING: Max break distance is set very high (150). This may impact performance."), out);
        assertTrue(out.contains("[console] §eMax Tree Blocks: §f500\n"), out);
    }
}
