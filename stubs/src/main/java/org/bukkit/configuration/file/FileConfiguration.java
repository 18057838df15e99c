// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends ConfigurationSection {

    private boolean copyDefaults;

    public FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Options options() {
        return new Options();
    }

    public class Options {

        /** When true, save also writes each default that has no value of its own. */
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }

    public void save(File file) throws IOException {
        // Defaults are written only when saving, and only for keys the file lacks; nested sections
        // are filled in key by key.
        if (copyDefaults && defaults != null) {
            copy(((FileConfiguration) defaults).map, map);
        }
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(map, writer);
        }
    }

    @SuppressWarnings("unchecked")
    private static void copy(Map<String, Object> from, Map<String, Object> to) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            if (!to.containsKey(entry.getKey())) {
                to.put(entry.getKey(), entry.getValue() instanceof Map ? new LinkedHashMap<String, Object>() : entry.getValue());
            }
            if (entry.getValue() instanceof Map && to.get(entry.getKey()) instanceof Map) {
                copy((Map<String, Object>) entry.getValue(), (Map<String, Object>) to.get(entry.getKey()));
            }
        }
    }
}
