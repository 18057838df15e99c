/*
 * Runs the plugin's admin subcommands for both players and the console. They cover help text,
 * adding and removing names on the config's Report_bypass list, showing that list, wiping all
 * reports, and reloading the config and the inventory, players and storage files. Only players get
 * the inventory subcommand, and players need ur.command, ur.all or operator status, while the
 * console branch makes no check. The two branches repeat the same switch but differ in where
 * replies go, in the inventory case and in the help text, so a change to one subcommand must be
 * made in both.
 */
package bwt.ur.commands;

import bwt.ur.lsp.UR_Inventory_LSP;
import bwt.ur.main.URMain;
import bwt.ur.messages.UR_Messages;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UR_UsersReport implements CommandExecutor {

    private URMain p;

    public UR_UsersReport(URMain p){
        this.p = p;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(sender instanceof Player) {
            // Messages are built only for player senders; the console branch uses fixed text and
            // never calls UR_Messages.
            UR_Messages message = new UR_Messages(p);
            Player player = (Player)sender;
            if(player.hasPermission("ur.command") || player.hasPermission("ur.all") || player.isOp()) {
                // With no arguments, subCommand is empty and the switch falls through to the
                // default hint.
                String subCommand = args.length > 0 ? args[0] : "";
                // So do add and remove with no name.
                if (args.length < 2 && (subCommand.equals("add") || subCommand.equals("remove"))) subCommand = "";
                // Matching is exact and case-sensitive, so Reload gets the default hint.
                switch (subCommand){
                    case "help":
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', "&eAvailable commands: \n" +
                                "&c- /ur reload &7for reload the plugin\n" +
                                "&c- /ur help &7for view the list of available commands\n" +
                                "&c- /ur reset &7for reset all reports\n" +
                                "&c- /ur add <player>  &7for add the player to bypass report list\n" +
                                "&c- /ur remove <player>  &7for remove the player from bypass report list\n" +
                                "&c- /ur bypass_list  &7for view the list of players that can not be reported\n" +
                                "&c- /ur inventory &7for view the report inventory"));
                        break;
                    //add player to bypass list
                    case "add":
                        // Names are stored exactly as typed, with no online-player lookup, and
                        // contains compares them case by case, so steve and Steve count as
                        // different entries. A report replaces an online target's name with the
                        // server's spelling before it checks this list, so only the server's
                        // spelling blocks reports against an online player.
                        if (!p.getConfig().getStringList("Config.Report_bypass").contains(args[1])) {
                            // The list is read, changed and written back with set; the change
                            // stays in memory until saveConfig runs two lines later.
                            List<String> players = p.getConfig().getStringList("Config.Report_bypass");
                            players.add(args[1]);
                            p.getConfig().set("Config.Report_bypass", players);
                            player.sendMessage(ChatColor.AQUA + args[1] + ChatColor.GREEN + " has been added to list!");
                            p.saveConfig();
                        } else {
                            player.sendMessage(ChatColor.RED + "That user is on list!");
                        }
                        break;
                    //remove player from bypass list
                    case "remove":
                        if (p.getConfig().getStringList("Config.Report_bypass").contains(args[1])) {
                            List<String> players = p.getConfig().getStringList("Config.Report_bypass");
                            // List.remove(Object) drops only the first equal entry, and the
                            // contains check above ensures that one exists.
                            players.remove(args[1]);
                            p.getConfig().set("Config.Report_bypass", players);
                            player.sendMessage(ChatColor.AQUA + args[1] + ChatColor.GREEN + " has been removed from list!");
                            p.saveConfig();
                        } else {
                            player.sendMessage(ChatColor.RED + "That user is on not list!");
                        }
                        break;
                    //see the bypass list
                    case "bypass_list":
                        // The list prints through its toString, for example [Steve, Alex], or []
                        // when it is empty.
                        player.sendMessage(ChatColor.GREEN + "Players that can't be reported: " + ChatColor.AQUA + p.getConfig().getStringList("Config.Report_bypass"));
                        break;
                    //delete all reports
                    case "reset":
                        // Nulling Players removes every target's entry at once; the storage file's
                        // Storage.<reporter>.To values are not touched.
                        p.getPlayers_YML().set("Players", null);
                        p.savePlayers_YML();
                        player.sendMessage(ChatColor.GREEN + "Reports has been deleted!");
                        break;
                    case "reload":
                        // reloadConfig rereads the config from disk and replaces any in-memory
                        // changes that have not been saved; the other three files are reloaded in
                        // turn on the same plugin instance.
                        p.reloadConfig();
                        p.reloadInventory_YML();
                        p.reloadPlayers_YML();
                        p.reloadStorage_YML();
                        player.sendMessage(ChatColor.GREEN + "Files has been reloaded");
                        break;
                    case "inventory":
                        // Opens the same main inventory as a report, with the Inventory. path and
                        // a null third argument, but no Storage.<player>.To target is set first.
                        UR_Inventory_LSP inventory = new UR_Inventory_LSP(p);
                        inventory.setMainInventory(player, "Inventory.", null);
                        break;
                    default:
                        player.sendMessage(ChatColor.RED + "USer /usersreport help for view all list of available commands");
                        break;
                }

            }else{
                player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.noPerm()));
            }
        }else{
            // This branch covers every sender that is not a player. It has no permission check and
            // no inventory case, so inventory here gets the default hint.
            String subCommand = args.length > 0 ? args[0] : "";
            // add and remove with no name fall through to the default hint.
            if (args.length < 2 && (subCommand.equals("add") || subCommand.equals("remove"))) subCommand = "";
            switch (subCommand){
                case "add":
                    if (!p.getConfig().getStringList("Config.Report_bypass").contains(args[1])) {
                        List<String> players = p.getConfig().getStringList("Config.Report_bypass");
                        players.add(args[1]);
                        p.getConfig().set("Config.Report_bypass", players);

                        // Replies go to Bukkit's console sender, not to the sender argument, so a
                        // non-player sender other than the console, such as a command block, sees
                        // none of them.
                        Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + args[1] + ChatColor.GREEN + " has been added to list!");
                        p.saveConfig();
                    } else {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "That user is on list!");
                    }
                    break;

                case "remove":
                    if (p.getConfig().getStringList("Config.Report_bypass").contains(args[1])) {
                        List<String> players = p.getConfig().getStringList("Config.Report_bypass");
                        players.remove(args[1]);
                        p.getConfig().set("Config.Report_bypass", players);

                        Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + args[1] + ChatColor.GREEN + " has been removed from list!");
                        p.saveConfig();
                    } else {
                        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "That user is on not list!");
                    }
                    break;
                case "bypass_list":
                    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Players that can't be reported: " + ChatColor.AQUA + p.getConfig().getStringList("Config.Report_bypass"));
                    break;
                case "reset":
                    p.getPlayers_YML().set("Players", null);
                    p.savePlayers_YML();
                    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Reports has been deleted!");
                    break;
                case "reload":
                    p.reloadConfig();
                    p.reloadInventory_YML();
                    p.reloadPlayers_YML();
                    p.reloadStorage_YML();
                    Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Files has been reloaded");
                    break;
                case "help":
                    // This help text lists the same commands as the player version, except for
                    // inventory.
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&eAvailable commands: \n" +
                            "&c- /ur reload &7for reload the plugin\n" +
                            "&c- /ur help &7for view the list of available commands\n" +
                            "&c- /ur reset &7for reset all reports\n" +
                            "&c- /ur add <player>  &7for add the player to bypass report list\n" +
                            "&c- /ur remove <player>  &7for remove the player from bypass report list\n" +
                            "&c- /ur bypass_list  &7for view the list of players that can not be reported\n"));
                    break;
                default:
                    Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "USer /usersreport help for view all list of available commands");
                    break;
            }
        }
        // Returning true keeps Bukkit from also sending the command's usage text after the reply.
        return true;
    }
}
