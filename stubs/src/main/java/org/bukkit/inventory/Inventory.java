// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.inventory;

import org.bukkit.ChatColor;

public class Inventory {

    private final String title;
    private final ItemStack[] items;

    public Inventory(int size, String title) {
        if (size % 9 != 0) {
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9");
        }
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    /** The title, the size and each filled slot, one a line. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + ChatColor.stripColor(title) + "\" (" + items.length + " slots)");
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                text.append("\n  slot ").append(slot).append(": ").append(items[slot]);
            }
        }
        return text.toString();
    }
}
