package bwt.ur.events;

import bwt.ur.lsp.UR_ClickableMessage_LSP;
import bwt.ur.main.URMain;
import bwt.ur.messages.UR_Messages;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Records the reason that a reporter clicks in a menu of the inventory file, and tells the staff
 * of the new report.
 */
public class UR_InventoryClick implements Listener {
    
    private URMain p;
    
    public UR_InventoryClick(URMain p){
        this.p = p;
    }
    
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event){
        // A menu is known by its title, compared after colour translation.
        for(String menu : p.getInventory_YML().getConfigurationSection("Inventory.").getKeys(false)){
            if(event.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', p.getInventory_YML().getString("Inventory." + menu + ".Title")))){
                // Nothing can be taken out of a menu.
                event.setCancelled(true);
                Player player = (Player) event.getWhoClicked();
                // Set by UR_Report. The menu opened by /ur inventory has no target, so it records nothing.
                String target = p.getStorage_YML().getString("Storage." + player.getName() + ".To");
                for(String item : p.getInventory_YML().getConfigurationSection("Inventory." + menu + ".Items").getKeys(false)){
                    if(target != null && p.getInventory_YML().getInt("Inventory." + menu + ".Items." + item + ".Slot") == event.getSlot()){
                        // The reason is stored as written in the inventory file, '&' codes included.
                        List<String> reasons = p.getPlayers_YML().getStringList("Players." + target + ".Reasons");
                        reasons.add(p.getInventory_YML().getString("Inventory." + menu + ".Items." + item + ".Name"));
                        p.getPlayers_YML().set("Players." + target + ".Reasons", reasons);
                        p.getPlayers_YML().set("Players." + target + ".Times_reported", p.getPlayers_YML().getInt("Players." + target + ".Times_reported") + 1);
                        p.savePlayers_YML();
                        // One report records one reason.
                        p.getStorage_YML().set("Storage." + player.getName(), null);
                        p.saveStorage_YML();
                        player.closeInventory();
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', new UR_Messages(p).Done()));
                        for(Player staff : Bukkit.getOnlinePlayers()){
                            if(staff.hasPermission("ur.reported") || staff.hasPermission("ur.all") || staff.isOp()){
                                new UR_ClickableMessage_LSP(p).sendClickableMessage(player.getName(), target, staff);
                            }
                        }
                        break;
                    }
                }
                return;
            }
        }
    }
}
