/*
 * Supplies player-facing texts read from the plugin configuration under Config.Messages, looked up
 * afresh on each call so that a reloaded config takes effect at once. Single-string methods return
 * the raw text, some with %player% swapped in, and leave colour codes untranslated. The two list
 * methods send each line to a player after translating & colour codes.
 */
package bwt.ur.messages;

import bwt.ur.main.URMain;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class UR_Messages {
    
    //Aquí se colocan los mensajes que se van a utilizar en el plugin, leídos desde la configuración.
    
    private URMain p;

    public UR_Messages(URMain instance) {
        this.p=instance;
    }
    
    public String offlinePlayer(){
        return p.getConfig().getString("Config.Messages.Offline");
    }
    
    public String help(){
        return p.getConfig().getString("Config.Messages.Help");
    }
    
    public String Repeat_report(){
        return p.getConfig().getString("Config.Messages.Repeat_report");
    }
    
    public String Done(){
        return p.getConfig().getString("Config.Messages.Done");
    }
    
    public void reportedHelp(Player player){
        
        // Lines go out in list order, and an absent key gives an empty list, so nothing is sent.
        List<String> list = p.getConfig().getStringList("Config.Messages.Reported_command_help");
        
        for(int i=0; i < list.size(); i++){
            
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', list.get(i)));
            
        }
        
    }        
    
    public String helpForReporteds(){
        return p.getConfig().getString("Config.Messages.Reported_help");
    }
    
    public String noReported(){
        return p.getConfig().getString("Config.Messages.No_reported");
    }
    
    public String deleteDone(String player){
        // The key has to exist, because replace is called directly on the looked-up text; every
        // occurrence of %player% is replaced.
        return p.getConfig().getString("Config.Messages.Delete_done").replace("%player%", player);
    }
    
    public String noPerm(){
        return p.getConfig().getString("Config.Messages.No_permission");
    }
    
    public String teleported(String player){
        return p.getConfig().getString("Config.Messages.Teleported").replace("%player%", player);
    }
    
    public void sendCheaterData(Player player, String cheater){
        
        List<String> dataText = p.getConfig().getStringList("Config.Messages.Reported_users_data");
        
        for(int i=0; i < dataText.size(); i++){
            
            // The three lists are inserted in Java list form, so reasons Fly and Speed appear as
            // [Fly, Speed], and a missing Times_reported gives 0. The player name is used as a
            // path segment under Players.
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', dataText.get(i)
                .replace("%player%", cheater)
                .replace("%reasons%", p.getPlayers_YML().getStringList("Players." + cheater + ".Reasons") + "")
                .replace("%worlds%", p.getPlayers_YML().getStringList("Players." + cheater + ".Worlds") + "")
                .replace("%senders%", p.getPlayers_YML().getStringList("Players." + cheater + ".Reported_by") + "")
                .replace("%times%", p.getPlayers_YML().getInt("Players." + cheater + ".Times_reported") + "")
            ));
            
        }
         
    }
    
    public String playerReportListed(String player){
        return p.getConfig().getString("Config.Messages.Report_listed_user").replace("%player%", player);
    }
    
    public String selfReport(){
        return p.getConfig().getString("Config.Messages.Self_report");
    }
    
    public String noReports(){
        return p.getConfig().getString("Config.Messages.No_reports");
    }
    
}
