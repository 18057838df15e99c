/*
 * Handles staff actions around a reported player: teleporting a staff member to a player found by
 * exact name, optionally switching them to spectator, and later setting them to survival.
 */
package bwt.ur.lsp;

import bwt.ur.main.URMain;
import bwt.ur.messages.UR_Messages;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

public class UR_Location_LSP 
{
	private URMain p;
	
	public UR_Location_LSP(URMain p)
	{
		this.p = p;
	}
	
	public void rawTeleport(String playerName, String staffName)
	{
		Player player = Bukkit.getPlayerExact(playerName);
		Player staff = Bukkit.getPlayerExact(staffName);
		
		try{
			// player is null for an absent player, so this throws. The catch below sends the same
			// offline message.
			if(!player.isOnline())
			{
				UR_Messages m = new UR_Messages(p);
				
				staff.sendMessage(ChatColor.translateAlternateColorCodes('&', m.offlinePlayer()));
			}else
			{
				// Copies only world and coordinates, so the staff member arrives with default
				// facing rather than the player's.
				Location location = new Location(player.getLocation().getWorld(), player.getLocation().getX(), player.getLocation().getY(), player.getLocation().getZ());
				
				staff.teleport(location);
				
				if(p.getConfig().getBoolean("Config.Set_gamemode_on_tp"))
				{
					staff.setGameMode(GameMode.SPECTATOR);
				}
			}
		}catch (NullPointerException e)
		{
			UR_Messages m = new UR_Messages(p);
			
			staff.sendMessage(ChatColor.translateAlternateColorCodes('&', m.offlinePlayer()));
		}
	}
	
	/**
	 * Sets survival no matter which mode the staff member held before the teleport.
	 */
	public void normalGameMode(String staffName)
	{
		Player staff = Bukkit.getPlayerExact(staffName);
		
		staff.setGameMode(GameMode.SURVIVAL);
	}
}
