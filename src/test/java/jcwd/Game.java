/*
 * Helpers that JobsTest and RulesTest share. They start the game as a child process on a script of
 * lines, collect everything it prints, and check that it exits with 0. They also locate, write and
 * parse the mod's JSON config, and match printed lines in order or count them.
 */
package jcwd;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Runs the stand-in game, as the README's start does, in its own JVM so that every run starts
 * the mod afresh, in the given game folder.
 */
final class Game {
    /**
     * The whole script is written before anything is read, and the exit code is asserted to be 0
     * with the full output as the failure message.
     */
    static String play(Path dir, String... lines) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.StandInGame", dir.toString())
                .redirectErrorStream(true).start();
        // Closing the stream sends end of input, which ends the game's read loop; otherwise the
        // game would wait for more lines and never exit.
        try (OutputStream input = game.getOutputStream()) {
            input.write(String.join("\n", lines).getBytes(UTF_8));
        }
        // Reading all output before waitFor keeps the child from blocking on a full output pipe.
        String out = new String(game.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    /**
     * This is the same path ConfigManager resolves, because the loader's config folder is the game
     * folder plus "config".
     */
    static Path configFile(Path dir) {
        return dir.resolve("config").resolve("inventoryfullnotifier.json");
    }

    static void writeConfig(Path dir, String json) throws IOException {
        Files.createDirectories(configFile(dir).getParent());
        Files.writeString(configFile(dir), json);
    }

    static IFNConfig saved(Path dir) throws IOException {
        return new Gson().fromJson(Files.readString(configFile(dir)), IFNConfig.class);
    }

    /** The output holds each expected line, whole and in this order. */
    static void assertShows(String out, String... expected) {
        List<String> lines = out.lines().toList();
        int at = 0;
        for (String line : expected) {
            // The search starts just after the previous match, so the lines must appear in order,
            // each equal to a whole output line. For output "B, A, B" and expected "A, B": A is
            // found at 1, at becomes 2, and B is found at index 0 of what remains.
            int found = lines.subList(at, lines.size()).indexOf(line);
            assertTrue(found >= 0, "expected, in order: " + line + "\n--- output:\n" + out);
            at += found + 1;
        }
    }

    static int count(String out, String part) {
        // The limit -1 keeps trailing empty pieces, so the count is pieces minus one: "x" in "xax"
        // gives ["", "a", ""], which is 2. Pattern.quote makes brackets and % literal.
        return out.split(Pattern.quote(part), -1).length - 1;
    }
}
