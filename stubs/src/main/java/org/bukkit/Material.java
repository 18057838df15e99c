// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit;

public enum Material {
    STAINED_GLASS_PANE, DIAMOND_SWORD, FEATHER, SUGAR;

    /** Null for a name that is not a material. */
    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
