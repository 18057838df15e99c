/*
 * Handles a player's report of another player. With exactly one name argument, it rejects repeat,
 * offline, bypass-listed and self reports. Otherwise it appends the reporter's name and current
 * world to that target's entry in the players file, records the target under the reporter in the
 * storage file, saves both files and opens the report inventory for the reporter. The players file
 * keeps per-target lists Worlds, Reported_by and Reasons; Reasons is created empty here and is not
 * filled by this code.
 */
package bwt.ur.commands;

import bwt.ur.lsp.UR_Inventory_LSP;
import bwt.ur.main.URMain;
import bwt.ur.messages.UR_Messages;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UR_Report implements CommandExecutor {

    /**
     * Plugin instance that gives access to the config, the players and storage YAML files, and
     * their save methods.
     */
    private URMain p;

    public UR_Report(URMain p){
        this.p = p;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The message and inventory helpers are built anew on every command call from the plugin
        // instance.
        UR_Messages messages = new UR_Messages(p);
        UR_Inventory_LSP inv = new UR_Inventory_LSP(p);
        if(sender instanceof Player) {
            Player player = (Player)sender;
            if(args.length == 1) {
                // An online player is named as the server spells the name, whatever the typed case.
                if (Bukkit.getPlayerExact(args[0]) != null) args[0] = Bukkit.getPlayerExact(args[0]).getName();
                // check for repeat report
                if(!p.getPlayers_YML().getStringList("Players." + args[0] + ".Reported_by").contains(player.getName())) {
                    // The repeat check runs before this try. A reporter already listed in the
                    // target's Reported_by therefore gets the repeat message whether or not the
                    // target is online now. If no player with that exact name is online,
                    // getPlayerExact returns null and the isOnline call below throws
                    // NullPointerException; the catch sends the same offline message as the
                    // explicit branch.
                    try {
                        // check if is offline player
                        if (!Bukkit.getPlayerExact(args[0]).isOnline()) {
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.offlinePlayer()));
                        } else if (p.getConfig().getStringList("Config.Report_bypass").contains(args[0])) {
                            //check if player have bypass
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.playerReportListed(args[0])));
                        } else if (args[0].equals(player.getName())) {
                            //check if player is them self
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.selfReport().replace("%player%", player.getName())));
                        } else if (p.getPlayers_YML().contains("Players." + args[0])) {
                            //check if player is already on the player.yml or not
                            List<String> worlds = p.getPlayers_YML().getStringList("Players." + args[0] + ".Worlds");
                            // Branch for a target that already has an entry: the stored lists are
                            // read, the new values appended and the lists written back. Worlds
                            // gets one item per report, so two reports made from a world named
                            // world give [world, world].
                            List<String> Reported_by = p.getPlayers_YML().getStringList("Players." + args[0] + ".Reported_by");
                            worlds.add(player.getLocation().getWorld().getName());
                            Reported_by.add(player.getName());
                            p.getPlayers_YML().set("Players." + args[0] + ".Worlds", worlds);
                            p.getPlayers_YML().set("Players." + args[0] + ".Reported_by", Reported_by);
                            // Storage.<reporter>.To holds the player this reporter is reporting
                            // now, keyed by reporter name, so a later report by the same reporter
                            // overwrites it.
                            p.getStorage_YML().set("Storage." + player.getName() + ".To", args[0]);
                            p.savePlayers_YML();
                            p.saveStorage_YML();
                            // The inventory is opened only after both files have been saved.
                            inv.setMainInventory(player, "Inventory.", null);
                        } else {
                            //if the player is on not in player .yml will add to the player executed the command
                            List<String> worlds = new ArrayList<String>();
                            // For a first report of this target, all three lists are created, with
                            // Reasons empty, so the entry has the same keys as one that already
                            // exists.
                            List<String> Reported_by = new ArrayList<String>();
                            List<String> reasons = new ArrayList<String>();
                            worlds.add(player.getLocation().getWorld().getName());
                            Reported_by.add(player.getName());
                            p.getPlayers_YML().set("Players." + args[0] + ".Worlds", worlds);
                            p.getPlayers_YML().set("Players." + args[0] + ".Reported_by", Reported_by);
                            p.getPlayers_YML().set("Players." + args[0] + ".Reasons", reasons);
                            p.getStorage_YML().set("Storage." + player.getName() + ".To", args[0]);
                            p.savePlayers_YML();
                            p.saveStorage_YML();
                            inv.setMainInventory(player, "Inventory.", null);
                        }
                    }catch (NullPointerException e){
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.offlinePlayer()));
                    }
                }else{
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.Repeat_report()));
                }
            }else{
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.help()));
            }
        }else{
            // A console sender gets only this printed line, and nothing is stored.
            System.out.println("\n\nYou can not execute this command on console!");
        }
        // Returning true keeps Bukkit from also sending the command's usage text after the reply.
        return true;
    }
}
