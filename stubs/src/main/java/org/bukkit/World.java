// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
