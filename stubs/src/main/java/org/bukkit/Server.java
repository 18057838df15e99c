// Stand-in of a Minecraft server, not the real one: it loads each plugins/*.jar as a server does
// (plugin.yml, the main class, onEnable), and takes typed lines on standard input instead of
// players. What players and the console receive is printed to standard output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final File pluginsFolder;
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> operators = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = new CommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[to CONSOLE] " + ChatColor.stripColor(message));
        }
    };

    /** A server whose plugins are in folder/plugins. */
    public Server(File folder) {
        this.pluginsFolder = new File(folder, "plugins");
        Bukkit.setServer(this);
    }

    /** Started in a folder that holds plugins/; stops at the line stop. */
    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        File[] jars = server.pluginsFolder.listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && server.dispatch(line)) {
            System.out.flush();
        }
    }

    /** Loads the plugin whose plugin.yml this class loader holds: its commands, its main class, then onEnable. */
    public JavaPlugin enable(ClassLoader loader) throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
            PluginCommand command = new PluginCommand();
            commands.put(entry.getKey(), command);
            Object aliases = entry.getValue() == null ? null : entry.getValue().get("aliases");
            for (Object alias : aliases instanceof List ? (List<?>) aliases : List.of()) {
                commands.put(alias.toString(), command);
            }
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugins.add(plugin);
        plugin.onEnable();
        return plugin;
    }

    /**
     * Runs one typed line: join NAME [WORLD X Y Z], op NAME, as NAME /COMMAND ARGS..., click NAME SLOT,
     * stop, or else a command typed at the console. False once the server stops.
     */
    public boolean dispatch(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join":
                    Player player = new Player(words[1], words.length > 5
                            ? new Location(new World(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]))
                            : new Location(new World("world"), 0, 64, 0));
                    players.put(words[1], player);
                    System.out.println("[" + words[1] + " joined]");
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                    break;
                case "op":
                    operators.add(words[1]);
                    break;
                case "as":
                    command(players.get(words[1]), line.substring(line.indexOf('/') + 1));
                    break;
                case "click":
                    InventoryClickEvent event = new InventoryClickEvent(players.get(words[1]), players.get(words[1]).getOpenInventory(), Integer.parseInt(words[2]));
                    pluginManager.callEvent(event);
                    if (!event.isCancelled()) {
                        System.out.println("[" + words[1] + " takes the item in slot " + words[2] + "]");
                    }
                    break;
                case "stop":
                    for (JavaPlugin plugin : plugins) {
                        plugin.onDisable();
                    }
                    return false;
                default:
                    command(console, line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private void command(CommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            // An executor that returns false gets the usage text, "/" and the command by default.
            sender.sendMessage("/" + words[0].toLowerCase());
        }
    }

    public File getPluginsFolder() {
        return pluginsFolder;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** The online player of that name, in any letter case. */
    public Player getPlayerExact(String name) {
        return players.values().stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public boolean isOp(String name) {
        return operators.contains(name);
    }
}
