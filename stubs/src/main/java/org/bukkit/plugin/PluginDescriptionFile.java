// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** What a plugin.yml says: main, name, version, website and commands. */
public class PluginDescriptionFile {

    private final Map<String, Object> data;

    public PluginDescriptionFile(InputStream stream) {
        this.data = new Yaml().load(stream);
    }

    public String getMain() {
        return (String) data.get("main");
    }

    public String getName() {
        return (String) data.get("name");
    }

    public String getVersion() {
        return String.valueOf(data.get("version"));
    }

    public String getWebsite() {
        return (String) data.get("website");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = data.get("commands");
        return commands == null ? new LinkedHashMap<>() : (Map<String, Map<String, Object>>) commands;
    }
}
