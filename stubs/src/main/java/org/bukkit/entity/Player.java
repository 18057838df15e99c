// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An online player. What it receives is printed to standard output. Operators have every permission, others none. */
public class Player implements CommandSender {

    private final String name;
    private Location location;
    private Inventory openInventory;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[to " + name + "] " + ChatColor.stripColor(message));
    }

    public boolean isOnline() {
        return Bukkit.getPlayerExact(name) == this;
    }

    public boolean isOp() {
        return Bukkit.getServer().isOp(name);
    }

    public boolean hasPermission(String permission) {
        return isOp();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always succeeds and only stores the location, whereas Bukkit fires a teleport event that
     * plug-ins can cancel, so teleport can return false there.
     */
    public boolean teleport(Location location) {
        this.location = location;
        System.out.println("[" + name + " teleported to " + location + "]");
        return true;
    }

    /**
     * The mode is printed but not stored.
     */
    public void setGameMode(GameMode mode) {
        System.out.println("[" + name + " game mode " + mode + "]");
    }

    /**
     * Stores the plain inventory, whereas Bukkit returns and keeps an InventoryView, which
     * getOpenInventory returns even when no chest is open.
     */
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + name + " opens inventory " + inventory + "]");
    }

    public void closeInventory() {
        openInventory = null;
        System.out.println("[" + name + " closes inventory]");
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {

        /** Prints the whole text, then each part's click command and hover text. */
        public void sendMessage(BaseComponent component) {
            Player.this.sendMessage(component.toPlainText());
            parts(component);
        }

        private void parts(BaseComponent part) {
            String text = ChatColor.stripColor(part.toPlainText());
            if (part.getClickEvent() != null) {
                System.out.println("  click \"" + text + "\" runs " + part.getClickEvent().getValue());
            }
            if (part.getHoverEvent() != null) {
                System.out.println("  hover \"" + text + "\" shows " + ChatColor.stripColor(BaseComponent.toPlainText(part.getHoverEvent().getValue())));
            }
            if (part.getExtra() != null) {
                for (BaseComponent extra : part.getExtra()) {
                    parts(extra);
                }
            }
        }
    }
}
