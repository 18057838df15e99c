package bwt.ur;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the stand-in server with this plug-in in a new folder, as a server loads it (plugin.yml,
 * URMain, onEnable), and types console lines into it. The update check meets a closed port.
 */
abstract class ServerTest {

    @TempDir
    Path folder;
    Server server;
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        start("http://127.0.0.1:1/", "server");
    }

    void start(String updateUrl, String name) throws Exception {
        System.setProperty("ur.update.url", updateUrl);
        server = new Server(folder.resolve(name).toFile());
        server.enable(getClass().getClassLoader());
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    /** Types the lines; returns what they printed. */
    String type(String... lines) {
        int from = out.size();
        for (String line : lines) {
            server.dispatch(line);
        }
        return new String(out.toByteArray(), from, out.size() - from, StandardCharsets.UTF_8);
    }

    /** Everything printed since the server started. */
    String printed() {
        return out.toString(StandardCharsets.UTF_8);
    }

    File file(String name) {
        return new File(server.getPluginsFolder(), "UR/" + name);
    }

    YamlConfiguration yml(String name) {
        return YamlConfiguration.loadConfiguration(file(name));
    }

    /** Edits a data file on disk, as an admin would before /ur reload. */
    void edit(String name, String from, String to) throws Exception {
        Files.writeString(file(name).toPath(), Files.readString(file(name).toPath()).replace(from, to));
    }
}
