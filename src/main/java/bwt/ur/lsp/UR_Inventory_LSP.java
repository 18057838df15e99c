/*
 * Opens chest menus described in the inventory file. setMainInventory picks a menu, either the
 * named one or the first whose Main flag is true. loadInventory creates it with the configured
 * size and title, draws an optional border, then places each configured item before opening it for
 * the player. surround and settingItems both write the shared itemStack field before placing it,
 * and the border is drawn first, so items on border slots overwrite it.
 */
package bwt.ur.lsp;

import bwt.ur.main.URMain;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UR_Inventory_LSP 
{
	private URMain p;
	/**
	 * Scratch stack shared by surround and settingItems; each build overwrites it.
	 */
	ItemStack itemStack;
	
	public UR_Inventory_LSP(URMain p)
	{
		this.p = p;
	}
	
	/**
	 * path is joined to the menu key with no separator added, so it must already end with the
	 * section separator.
	 */
	public void setMainInventory(Player player, String path, String label)
	{
		if(label == null)
		{
			// Scans menus in key order and opens only the first with Main set true; if none has
			// it, nothing opens.
			Object[] inventories = p.getInventory_YML().getConfigurationSection(path).getKeys(false).toArray();
			
			for (int i = 0; i < inventories.length; i++) 
			{
				if(p.getInventory_YML().contains(path+inventories[i]+".Main") && p.getInventory_YML().getBoolean(path+inventories[i]+".Main"))
				{
					loadInventory(player, path+inventories[i]);
					
					return;
				}
			}
		}else
		{
			loadInventory(player, path+label);
		}
	}
	
	private void loadInventory(Player player, String label)
	{
		try
		{
			// Bukkit rejects a size that is not a multiple of 9 with IllegalArgumentException; the
			// outer catch logs it and no menu opens.
			Inventory inventory = Bukkit.createInventory(null, p.getInventory_YML().getInt(label+".Slots"), ChatColor.translateAlternateColorCodes('&', p.getInventory_YML().getString(label+".Title")));
			
			surround(inventory, label);
			
			Object[] item = p.getInventory_YML().getConfigurationSection(label+".Items").getKeys(false).toArray();
			
			for (int i = 0; i < p.getInventory_YML().getConfigurationSection(label+".Items").getKeys(false).size(); i++) 
			{
				// These per-item catches let the loop go on to the next item when one has an
				// unknown material or a non-numeric enchantment level; that item's slot keeps what
				// it held.
				try 
				{
					settingItems(inventory, label+".Items."+item[i]);
				}catch (NullPointerException e)
				{
					System.out.println("\n\nThere is not a material with that name, please verify that inventory file is right\n");
				}catch (NumberFormatException e)
				{
					System.out.println("\n\nThere is an enchantment level that is not a number, please verify that inventory file is right\n");
				}
			}
			
			player.openInventory(inventory);
		}catch (IllegalArgumentException e)
		{
			System.out.println("\n\nChests must have a size that is a multiple of 9!\n");
		}
	}
	
	private void surround(Inventory inventory, String label)
	{
		if(p.getInventory_YML().contains(label+".Surround") && p.getInventory_YML().getBoolean(label+".Surround"))
		{
			try
			{
				// If the material lookup fails and the catch fires, itemStack keeps whatever it
				// held before, and that is what the border below is filled with.
				if(p.getInventory_YML().contains(label+".Surround_data_value"))
				{
					itemStack = new ItemStack(Material.getMaterial(p.getInventory_YML().getString(label+".Surround_material")), 1, (short) p.getInventory_YML().getInt(label+".Surround_data_value"));
				}else
				{
					itemStack = new ItemStack(Material.getMaterial(p.getInventory_YML().getString(label+".Surround_material")), 1);
				}
			}catch (NullPointerException e)
			{
				System.out.println("\n\nThere is not a material with that name, please verify that inventory file is right\n");
			}
			
			
			// Surround_type is matched case-insensitively. For 27 slots, UD fills 0–8 and 18–26,
			// SIDE fills 0, 9, 18 and 8, 17, 26, and ALL does both; any other value leaves the
			// border empty.
			if(p.getInventory_YML().getString(label+".Surround_type").toUpperCase().equals("UD"))
			{
				for (int i = 0; i < 9; i++) 
				{
					inventory.setItem(i, itemStack);
				}
				for (int i = p.getInventory_YML().getInt(label+".Slots")-9; i < p.getInventory_YML().getInt(label+".Slots"); i++) 
				{
					inventory.setItem(i, itemStack);
				}
			}else if(p.getInventory_YML().getString(label+".Surround_type").toUpperCase().equals("SIDE"))
			{
				for (int i = 0; i < p.getInventory_YML().getInt(label+".Slots"); i+=9) 
				{
					inventory.setItem(i, itemStack);
				}
				for (int i = 8; i < p.getInventory_YML().getInt(label+".Slots"); i+=9) 
				{
					inventory.setItem(i, itemStack);
				}
			}else if(p.getInventory_YML().getString(label+".Surround_type").toUpperCase().equals("ALL"))
			{
				for (int i = 0; i < 9; i++) 
				{
					inventory.setItem(i, itemStack);
				}
				for (int i = p.getInventory_YML().getInt(label+".Slots")-9; i < p.getInventory_YML().getInt(label+".Slots"); i++) 
				{
					inventory.setItem(i, itemStack);
				}
				for (int i = 0; i < p.getInventory_YML().getInt(label+".Slots"); i+=9) 
				{
					inventory.setItem(i, itemStack);
				}
				for (int i = 8; i < p.getInventory_YML().getInt(label+".Slots"); i+=9) 
				{
					inventory.setItem(i, itemStack);
				}
			}
		}
	}
	
	private void settingItems(Inventory inventory, String path)
	{
		// Data_value becomes the stack's damage value; Durability, applied next, overwrites that
		// same value when both are set.
		if(p.getInventory_YML().contains(path+".Data_value"))
		{
			itemStack = new ItemStack(Material.getMaterial(p.getInventory_YML().getString(path+".Material")), p.getInventory_YML().getInt(path+".Amount"), (short) p.getInventory_YML().getInt(path+".Data_value"));
			
			System.out.println("Item has data value: "+ (short)p.getInventory_YML().getInt(path+".Data_value"));
		}else
		{
			itemStack = new ItemStack(Material.getMaterial(p.getInventory_YML().getString(path+".Material")), p.getInventory_YML().getInt(path+".Amount"));
		}
		
		if(p.getInventory_YML().contains(path+".Durability"))
		{
			itemStack.setDurability((short)p.getInventory_YML().getInt(path+".Durability"));
		}
		
		ItemMeta meta = itemStack.getItemMeta();
		meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',p.getInventory_YML().getString( path+".Name")));
		
		List<String> Lore = new ArrayList<String>();
		
		// Each Description entry becomes one color-translated lore line.
		for (int i = 0; i < p.getInventory_YML().getStringList(path+".Description").size(); i++) 
		{
			Lore.add(ChatColor.translateAlternateColorCodes('&', p.getInventory_YML().getStringList(path+".Description").get(i)));
		}
			
		meta.setLore(Lore);
		
		if(p.getInventory_YML().contains(path+".Enchantments"))
		{			
			// Each entry is "NAME;LEVEL"; the level is parsed as an int, and the final true allows
			// levels past the enchantment's normal maximum.
			for (int i = 0; i < p.getInventory_YML().getStringList(path+".Enchantments").size(); i++) 
			{
				String enchantment = p.getInventory_YML().getStringList(path+".Enchantments").get(i);
				String[] nameAndLevel = enchantment.split(";");
				
				meta.addEnchant(Enchantment.getByName(nameAndLevel[0]), Integer.parseInt(nameAndLevel[1]), true);
			}
		}
		
		
		itemStack.setItemMeta(meta);
		
		// Placed only after the meta is set, so the stored stack carries name, lore and
		// enchantments.
		inventory.setItem(p.getInventory_YML().getInt(path+".Slot"), itemStack);
	}
}
