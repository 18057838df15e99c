// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.inventory.meta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;

public class ItemMeta {

    private String displayName;
    private List<String> lore;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /**
     * ignoreLevelRestriction has no effect here; in Bukkit, false makes it refuse a level outside
     * the enchantment's allowed range.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return enchantments.put(enchantment, level) == null;
    }

    @Override
    public String toString() {
        return "\"" + (displayName == null ? "" : ChatColor.stripColor(displayName)) + "\" lore " + (lore == null ? "[]" : ChatColor.stripColor(lore.toString())) + " enchantments " + enchantments;
    }
}
