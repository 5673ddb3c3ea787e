/*
 * Gives each test a fresh server run. Before each test the plugins folder is emptied and refilled
 * with the packed jar, and standard output is redirected into a buffer. run starts the server on
 * its first call, feeds it action strings and returns only the text those actions printed. After
 * each test the server, if started, is stopped and the console output is put back.
 */
package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.craftbukkit.Main;
import org.junit.After;
import org.junit.Before;

/**
 * Runs the packed plug-in jar in the stand-in server, in the working directory (target/server) emptied
 * before each test, and plays the players through the server's console actions.
 */
public abstract class LobbyServer {
    /**
     * Holds all output since the test began; run slices it by byte offset, so no action's text is
     * returned twice.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Kept so stopServer can restore the real output.
     */
    private final PrintStream console = System.out;
    private Main server;

    @Before
    public void emptyServerFolder() throws IOException {
        Path plugins = Paths.get("plugins");
        if (Files.exists(plugins)) {
            try (Stream<Path> files = Files.walk(plugins)) {
                // Deepest paths first, so each folder is already empty when its own delete runs.
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(plugins);
        // Files.copy throws if the packed jar is missing from the parent folder.
        Files.copy(Paths.get("../zLobby.jar"), plugins.resolve("zLobby.jar"));
        System.setOut(new PrintStream(out, true, "UTF-8"));
    }

    @After
    public void stopServer() {
        // A test that never called run has no server to stop.
        if (server != null) {
            server.stop();
        }
        System.setOut(console);
    }

    /** Starts the server on the first call; returns what the actions printed. */
    protected String run(String... actions) {
        // Byte offset where this call's output begins.
        int from = out.size();
        if (server == null) {
            server = new Main();
        }
        for (String action : actions) {
            server.run(action);
        }
        return new String(out.toByteArray(), from, out.size() - from, StandardCharsets.UTF_8);
    }

    protected static void write(String path, String text) throws IOException {
        Files.createDirectories(Paths.get(path).getParent());
        Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
    }

    protected static String read(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }

    protected static void see(String printed, String... parts) {
        for (String part : parts) {
            assertTrue("expected [" + part + "] in:\n" + printed, printed.contains(part));
        }
    }

    protected static void notSee(String printed, String... parts) {
        for (String part : parts) {
            assertFalse("did not expect [" + part + "] in:\n" + printed, printed.contains(part));
        }
    }
}
