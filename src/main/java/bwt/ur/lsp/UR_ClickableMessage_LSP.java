/*
 * Builds the plugin's two interactive chat messages from config text. sendClickableMessage turns
 * the New_report message lines into one component and swaps each {COMMAND} word for a
 * hover-and-click part that runs a configured command against the reported player.
 * getReportedUsers reads every key under Players in the players file and renders a hover summary
 * for each one from Reported_users_data. It then sends the names as a clickable list between a
 * header and a footer line. Both methods read config through the URMain handle given to the
 * constructor and send straight to the given player.
 */
package bwt.ur.lsp;

import bwt.ur.main.URMain;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class UR_ClickableMessage_LSP 
{
	/**
	 * Plugin handle; supplies both the main config and the players file that these methods read on
	 * each call.
	 */
	private URMain p;
	
	public UR_ClickableMessage_LSP(URMain p)
	{
		this.p = p;
	}
	
	public void sendClickableMessage(String reporterName, String cheaterName, Player player)
	{
		String replaceWord = p.getConfig().getString("Config.Messages.New_report.Replace_command_text");
		
		// Built once and reused for every {COMMAND} occurrence. The hover text is
		// color-translated, while the click command only has %cheater% replaced, so the command
		// runs against the reported player's name.
		TextComponent hoverable = new TextComponent(ChatColor.translateAlternateColorCodes('&', replaceWord));
		hoverable.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder( ChatColor.translateAlternateColorCodes('&', p.getConfig().getString("Config.Messages.New_report.Replace_hover"))).create()));
		hoverable.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, p.getConfig().getString("Config.Messages.New_report.Replace_for_command").replace("%cheater%", cheaterName)));
		
		// Empty root component; each word or line is appended as an extra, so the final message
		// keeps the configured line order.
		TextComponent textList = new TextComponent("");
		
		for (int i = 0; i < p.getConfig().getStringList("Config.Messages.New_report.Message").size(); i++) 
		{
			// The check is a substring match, but the swap below needs a word to equal {COMMAND}
			// exactly after splitting on single spaces, so a word like "{COMMAND}," stays plain
			// text.
			if(p.getConfig().getStringList("Config.Messages.New_report.Message").get(i).contains("{COMMAND}"))
			{
				String[] words = p.getConfig().getStringList("Config.Messages.New_report.Message").get(i).split(" ");
				
				for (int j = 0; j < words.length; j++) 
				{
					if(words[j].equals("{COMMAND}"))
					{
						// A {COMMAND} that ends its line is followed by a newline, and this holds
						// on the final line too; otherwise a space restores the gap the split
						// removed.
						if(j == words.length-1)
						{
							textList.addExtra(hoverable);
							textList.addExtra("\n");
						}else
						{
							textList.addExtra(hoverable);
							textList.addExtra(" ");
						}
					}else
					{
						// Plain words get back the space the split removed, or a newline when they
						// end their line, except the last word of the last line, which gets
						// nothing.
						if(j==words.length-1)
						{
							if(i == p.getConfig().getStringList("Config.Messages.New_report.Message").size() - 1)
							{
								// %player% and %cheater% are replaced after color translation, so
								// & codes inside the names are not turned into colors.
								textList.addExtra(ChatColor.translateAlternateColorCodes('&', words[j]).replace("%player%", reporterName).replace("%cheater%", cheaterName));
							}else
							{
								textList.addExtra(ChatColor.translateAlternateColorCodes('&', words[j]+"\n").replace("%player%", reporterName).replace("%cheater%", cheaterName));
							}
						}else
						{
							textList.addExtra(ChatColor.translateAlternateColorCodes('&', words[j]+" ").replace("%player%", reporterName).replace("%cheater%", cheaterName));
						}
					}
				}
			}else
			{
				// Lines without {COMMAND} are appended whole, with a newline unless they are the
				// last. Example: lines "New report by %player%" and "Check: {COMMAND}" give "New
				// report by <reporter>\n", then "Check: ", the button and a trailing "\n".
				if (i == p.getConfig().getStringList("Config.Messages.New_report.Message").size() - 1) 
				{
					textList.addExtra(ChatColor.translateAlternateColorCodes('&', p.getConfig().getStringList("Config.Messages.New_report.Message").get(i)).replace("%player%", reporterName).replace("%cheater%", cheaterName));
				}else
				{
					textList.addExtra(ChatColor.translateAlternateColorCodes('&', p.getConfig().getStringList("Config.Messages.New_report.Message").get(i)+"\n").replace("%player%", reporterName).replace("%cheater%", cheaterName));
				}
			}
		}
		
		// Hover and click events need the component form sent through spigot(); the String-based
		// sendMessage carries text only.
		player.spigot().sendMessage(textList);
	}
	
	public void getReportedUsers(Player player)
	{
		// Accumulators for one reported player at a time; they are filled in the loop and reset
		// after that player's component is built.
		String hoverMessage = "";
		String reasons = "";
		String worlds = "";
		String reportedBy = "";
		String reportedTimes = "";
		
		TextComponent text = new TextComponent(ChatColor.translateAlternateColorCodes('&', p.getConfig().getString("Config.Messages.Reported_users_list")));
		
		// Shallow key list, so each element is one reported name, used both in the lookup paths
		// and as the displayed and teleported name.
		Object[] reportedUser = p.getPlayers_YML().getConfigurationSection("Players.").getKeys(false).toArray();
		
		for (int i = 0; i < reportedUser.length; i++) 
		{
			// With more than three reasons, only the first three entries are shown, joined by ", "
			// with "..." after the third. Worlds and Reported_by are read at the same three
			// indexes, so here each of those lists needs at least three entries.
			if(p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reasons").size() > 3)
			{	
				for (int j = 0; j < 3; j++) 
				{
					if(j == 2)
					{
						reasons += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reasons").get(j)+"...";
					}else
					{
						reasons += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reasons").get(j)+", ";
					}
				}
				
				for (int j = 0; j < 3; j++) 
				{
					if(j == 2)
					{
						worlds += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Worlds").get(j)+"...";
					}else
					{
						worlds += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Worlds").get(j)+", ";
					}
				}
				
				for (int j = 0; j < 3; j++) 
				{
					if(j == 2)
					{
						reportedBy += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reported_by").get(j)+"...";
					}else
					{
						reportedBy += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reported_by").get(j)+", ";
					}
				}
				
				// Times_reported is an int appended to an empty string, giving its decimal text
				// for %times%.
				reportedTimes += p.getPlayers_YML().getInt("Players."+reportedUser[i]+".Times_reported");
				
				// Each Reported_users_data line gets all five placeholders filled; lines are
				// joined with "\n" and the last one gets none.
				for (int j = 0; j < p.getConfig().getStringList("Config.Messages.Reported_users_data").size(); j++) 
				{
					if(j == p.getConfig().getStringList("Config.Messages.Reported_users_data").size()-1)
					{
						hoverMessage += p.getConfig().getStringList("Config.Messages.Reported_users_data").get(j).replace("%player%", ""+reportedUser[i]).replace("%reasons%", reasons).replace("%worlds%", worlds).replace("%senders%", reportedBy).replace("%times%", reportedTimes);
					}else
					{
						hoverMessage += p.getConfig().getStringList("Config.Messages.Reported_users_data").get(j).replace("%player%", ""+reportedUser[i]).replace("%reasons%", reasons).replace("%worlds%", worlds).replace("%senders%", reportedBy).replace("%times%", reportedTimes)+"\n";
					}
				}
			}else
			{
				// Every entry is followed by ", " except index 2, which gets "...". Example:
				// reasons [Fly, Speed] give "Fly, Speed, " and [Fly, Speed, Reach] give "Fly,
				// Speed, Reach...".
				for (int j = 0; j < p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reasons").size(); j++) 
				{
					if(j == 2 )
					{
						reasons += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reasons").get(j)+"...";
					}else
					{
						reasons += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reasons").get(j)+", ";
					}
				}
				
				for (int j = 0; j < p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Worlds").size(); j++) 
				{
					if(j == 2)
					{
						worlds += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Worlds").get(j)+"...";
					}else
					{
						worlds += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Worlds").get(j)+", ";
					}
				}
				
				for (int j = 0; j < p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reported_by").size(); j++)
				{
					if(j == 2)
					{
						reportedBy += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reported_by").get(j)+"...";
					}else
					{
						reportedBy += p.getPlayers_YML().getStringList("Players."+reportedUser[i]+".Reported_by").get(j)+", ";
					}
				}
				
				reportedTimes += p.getPlayers_YML().getInt("Players."+reportedUser[i]+".Times_reported");
				
				for (int j = 0; j < p.getConfig().getStringList("Config.Messages.Reported_users_data").size(); j++) 
				{
					if(j == p.getConfig().getStringList("Config.Messages.Reported_users_data").size()-1)
					{
						hoverMessage += p.getConfig().getStringList("Config.Messages.Reported_users_data").get(j).replace("%player%", ""+reportedUser[i]).replace("%reasons%", reasons).replace("%worlds%", worlds).replace("%senders%", reportedBy).replace("%times%", reportedTimes);
					}else
					{
						hoverMessage += p.getConfig().getStringList("Config.Messages.Reported_users_data").get(j).replace("%player%", ""+reportedUser[i]).replace("%reasons%", reasons).replace("%worlds%", worlds).replace("%senders%", reportedBy).replace("%times%", reportedTimes)+"\n";
					}
				}
			}
			
			
			// The name is prefixed with the configured color, and clicking runs "/reported
			// teleport <name>" as the viewer. The hover is color-translated after placeholders are
			// filled, so & codes inside stored reasons or worlds also become colors.
			TextComponent hoverable = new TextComponent(ChatColor.translateAlternateColorCodes('&', p.getConfig().getString("Config.Messages.Reported_users_list_color")+reportedUser[i]));
			hoverable.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/reported teleport "+reportedUser[i]));
			hoverable.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder( ChatColor.translateAlternateColorCodes('&', hoverMessage)).create()));
			
			// The separator is attached as an extra of the name component, so it shares that
			// name's hover and click; the last name ends with ".".
			if(i == reportedUser.length - 1)
			{
				hoverable.addExtra(".");
			}else
			{
				hoverable.addExtra(", ");
			}
			
			text.addExtra(hoverable);
			
			// Cleared so the next player's hover does not carry this player's data.
			hoverMessage = "";
			reasons = "";
			worlds = "";
			reportedBy = "";
			reportedTimes = "";
		}
		
		// Header and footer are sent as separate plain messages around the single component line.
		player.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&', p.getConfig().getString("Config.Messages.Reported_users_list_header")));
		
		player.spigot().sendMessage(text);
		
		player.sendMessage(org.bukkit.ChatColor.translateAlternateColorCodes('&', p.getConfig().getString("Config.Messages.Reported_users_list_footer")));
	}
}
