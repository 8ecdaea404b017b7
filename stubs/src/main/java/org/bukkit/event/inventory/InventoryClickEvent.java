// Stand-in for the Bukkit API: a player clicks a slot of their own inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class InventoryClickEvent extends Event {
	private final Player whoClicked;
	private final int slot;

	public InventoryClickEvent(final Player whoClicked, final int slot) {
		this.whoClicked = whoClicked;
		this.slot = slot;
	}

	public Player getWhoClicked() {
		return this.whoClicked;
	}

	public PlayerInventory getClickedInventory() {
		return this.whoClicked.getInventory();
	}

	public ItemStack getCurrentItem() {
		return this.whoClicked.getInventory().getItem(this.slot);
	}
}
