/*
 * Checks start-up and shutdown: onEnable writes the four data files with their defaults and
 * registers commands that work from the console, and stop calls onDisable.
 */
package bwt.ur;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class URMainTest extends ServerTest {

    @Test
    void enablesWithItsFilesAndCommands() {
        // ServerTest points the update check at port 1, where nothing answers.
        assertTrue(printed().contains("UR: Error while checking update."));
        assertTrue(printed().contains("Enabling plugin: UR"));
        for (String name : List.of("config.yml", "players.yml", "storage.yml", "inventory.yml")) {
            assertTrue(file(name).isFile(), name);
        }
        assertEquals("&cThat player is not online!", yml("config.yml").getString("Config.Messages.Offline"));
        assertTrue(yml("inventory.yml").getBoolean("Inventory.Report.Main"));

        assertTrue(type("ur add Bob", "ur bypass_list").contains("[to CONSOLE] Players that can't be reported: [Bob]"));
        assertTrue(type("stop").contains("Disabling plugin: UR"));
    }
}
