/*
 * Builds a compass whose display name is a bold aqua "Compass" and adds it to a player's
 * inventory. It takes the plug-in through MGListener but declares no event handler.
 */
package me.midaza.tnttag.items;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.listeners.MGListener;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemCompass extends MGListener
{
	public ItemCompass(TNTTag plugin) {
		super(plugin);
	}

	public void addItem(Player player)
	{
		ItemStack item = new ItemStack(Material.COMPASS);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(ChatColor.AQUA + "" + ChatColor.BOLD + "Compass");
		item.setItemMeta(meta);
		// Bukkit's addItem fills the first free slot, which the tests expect to be slot 0.
		player.getInventory().addItem(item);
	}
}
