// Stand-in of the Minecraft server plug-in API (Bukkit), written from this plug-in's calls; not the real API.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
