package com.yourname.treecapitation999;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import stubserver.StubServer;

/** The stand-in server over a test folder, fed console lines as a user types them. */
final class Console {
    /** A five-log oak (0 64 0 to 0 68 0) on dirt, with leaves around its top. */
    static final String TREE = "fill world -2 63 -2 2 63 2 DIRT\nfill world -2 67 -2 2 69 2 OAK_LEAVES\nfill world 0 64 0 0 68 0 OAK_LOG";

    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final StubServer server;

    Console(Path dir, String... protections) throws Exception {
        server = new StubServer(dir.toFile(), new PrintStream(bytes, true, StandardCharsets.UTF_8), List.of(protections));
    }

    /** Types the lines (a text may hold several) and returns what the server printed since the last call. */
    String type(String... texts) {
        for (String text : texts) {
            for (String line : text.split("\n")) {
                server.execute(line);
            }
        }
        String printed = bytes.toString(StandardCharsets.UTF_8);
        bytes.reset();
        return printed;
    }

    String stop() {
        server.stop();
        return type();
    }

    static String defaultConfig() throws IOException {
        try (InputStream in = Console.class.getResourceAsStream("/config.yml")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Writes the plug-in's config.yml as the default with each "old => new" replacement made. */
    static void config(Path dir, String... replacements) throws IOException {
        String config = defaultConfig();
        for (String replacement : replacements) {
            String[] parts = replacement.split(" => ");
            assertTrue(config.contains(parts[0]), parts[0]);
            config = config.replace(parts[0], parts[1]);
        }
        Path file = dir.resolve("plugins/TreeCapitation999/config.yml");
        Files.createDirectories(file.getParent());
        Files.writeString(file, config);
    }
}
