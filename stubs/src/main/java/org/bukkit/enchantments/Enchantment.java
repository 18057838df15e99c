// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.enchantments;

public enum Enchantment {
    DAMAGE_ALL;

    /** Null for a name that is not an enchantment. */
    public static Enchantment getByName(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
