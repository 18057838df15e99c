package bwt.ur.events;

import bwt.ur.main.URMain;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Gives an operator, or a player with ur.all, the new-version notice that the update check
 * printed at the console.
 */
public class UR_JoinEvent implements Listener {
    
    private URMain p;
    
    public UR_JoinEvent(URMain p){
        this.p = p;
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent event){
        Player player = event.getPlayer();
        String latestVersion = p.getLatestVersion();
        // The same conditions as the console notice in URMain.updateCheckerUR.
        if((player.isOp() || player.hasPermission("ur.all")) && latestVersion != null && latestVersion.length() <= 7
                && !p.getDescription().getVersion().equals(latestVersion)){
            player.sendMessage(
                    ChatColor.AQUA + "--- " + p.getName() + " ---"
                    + ChatColor.GREEN
                    + "\nThere is a new version available: " + ChatColor.GOLD + latestVersion
                    + ChatColor.GREEN + "\nYou can download it at: " + ChatColor.GOLD + "https://www.spigotmc.org/resources/58724/"
            );
        }
    }
}
