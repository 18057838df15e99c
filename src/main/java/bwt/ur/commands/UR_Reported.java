/*
 * Gives senders with ur.reported, ur.all or operator status subcommands over the stored reports.
 * delete removes a target's whole entry from the players file, teleport moves the sender to a
 * named player, help and users show help and the list of reported players, and anything else gets
 * a usage hint. Location, clickable-list and message work is passed to helper classes built on
 * each call from the plugin instance.
 */
package bwt.ur.commands;

import bwt.ur.lsp.UR_ClickableMessage_LSP;
import bwt.ur.lsp.UR_Location_LSP;
import bwt.ur.main.URMain;
import bwt.ur.messages.UR_Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UR_Reported implements CommandExecutor {

    private URMain p;

    public UR_Reported(URMain p){
        this.p = p;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        UR_Messages message = new UR_Messages(p);
        UR_Location_LSP loc = new UR_Location_LSP(p);
        if(sender instanceof Player){
            Player player = (Player)sender;

            if(player.hasPermission("ur.reported") || player.hasPermission("ur.all") || player.isOp()){
                if(args.length > 0) {
                    // args[0] is the subcommand, and args[1] is the target name where one is
                    // needed.
                    String subCommand = args[0];
                    // delete and teleport with no name fall through to the help hint.
                    if (args.length < 2 && (subCommand.equals("delete") || subCommand.equals("teleport"))) subCommand = "";
                    // String switch matching is exact and case-sensitive, so Delete or USERS goes
                    // to the default hint.
                    switch (subCommand){
                        case "delete":
                            if (p.getPlayers_YML().contains("Players." + args[1])) {
                                // Setting the section to null drops the target's Worlds,
                                // Reported_by and Reasons at once; the save that follows makes the
                                // removal persist.
                                p.getPlayers_YML().set("Players." + args[1], null);
                                p.savePlayers_YML();

                                // When the flag is true, normalGameMode is passed the sender's
                                // name, not the name of the deleted target.
                                if (p.getConfig().getBoolean("Config.Set_gamemode_on_delete")) {
                                    loc.normalGameMode(player.getName());
                                }
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.deleteDone(args[1])));
                            } else {
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.noReported()));
                            }
                            break;
                        case "teleport":
                            // rawTeleport is called for any name before the online check. Only the
                            // report details and the confirmation depend on the target being
                            // online.
                            loc.rawTeleport(args[1], player.getName());
                            // the target may be offline, in which case getPlayerExact returns null
                            if (Bukkit.getPlayerExact(args[1]) != null && Bukkit.getPlayerExact(args[1]).isOnline()) {
                                // Report details are sent only if the target has an entry and
                                // Send_information_on_message_click is true; any online target
                                // gets the confirmation either way.
                                if(p.getPlayers_YML().contains("Players." + args[1])) {
                                    if(p.getConfig().getBoolean("Config.Send_information_on_message_click"))
                                        message.sendCheaterData(player, args[1]);
                                }
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.teleported(args[1])));}
                            break;
                        case "help":
                            message.reportedHelp(player);
                            break;
                        case "users":
                            // Two cases give noReports: there is no Players key at all, or Players
                            // has no child keys, for example after every entry has been deleted
                            // one at a time.
                            if(p.getPlayers_YML().contains("Players")) {
                                if(!p.getPlayers_YML().getConfigurationSection("Players.").getKeys(false).isEmpty()) {
                                    UR_ClickableMessage_LSP clickableMessage_LSP = new UR_ClickableMessage_LSP(p);
                                    clickableMessage_LSP.getReportedUsers(player);
                                }else{
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.noReports()));
                                }
                            }else{
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.noReports()));
                            }
                            break;
                        default:
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.helpForReporteds()));
                    }
                }else{
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.helpForReporteds()));
                }
            }else{
                // A sender who lacks all three permissions and is not an operator gets only the
                // no-permission message.
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.noPerm()));
            }
        }else{
            System.out.println("\n\nYou can not execute this command on console!");
        }
        return true;
    }
}
