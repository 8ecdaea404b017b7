/*
 * Blocks item moving and dropping: clicks on a non-empty slot of the clicker's own inventory are
 * cancelled, and every item drop is cancelled.
 */
package me.midaza.tnttag.listeners;

import me.midaza.tnttag.TNTTag;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class InventoryListener extends MGListener
{
	public InventoryListener(TNTTag plugin) {
		super(plugin);
	}

	@EventHandler
	public void onItemClick(InventoryClickEvent event)
	{
		Player player = (Player) event.getWhoClicked();

		// Clicks outside any inventory window give null, and the holder check leaves chests and
		// other containers clickable.
		if (event.getClickedInventory() != null && event.getClickedInventory().getHolder() == player)
		{
			if (event.getCurrentItem() != null)
			{
				event.setCancelled(true);
			}
		}
	}

	@EventHandler
	public void onItemDrop(PlayerDropItemEvent event)
	{
		event.setCancelled(true);
	}
}
