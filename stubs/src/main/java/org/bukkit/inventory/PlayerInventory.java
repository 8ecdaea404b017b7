// Stand-in for the Bukkit API: a player's 36 slots and helmet.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.entity.Player;

public class PlayerInventory {
	private final Player holder;
	private final ItemStack[] items = new ItemStack[36];
	private ItemStack helmet;

	public PlayerInventory(final Player holder) {
		this.holder = holder;
	}

	public Player getHolder() {
		return this.holder;
	}

	public ItemStack getItem(final int slot) {
		return this.items[slot];
	}

	public void setItem(final int slot, final ItemStack item) {
		this.items[slot] = item;
	}

	public ItemStack getHelmet() {
		return this.helmet;
	}

	public void setHelmet(final ItemStack helmet) {
		this.helmet = helmet;
	}

	/**
	 * Uses the first empty slot and drops the item when all 36 are full, whereas Bukkit returns
	 * what did not fit.
	 */
	public void addItem(final ItemStack item) {
		final int slot = Arrays.asList(this.items).indexOf(null);
		if(slot >= 0) {
			this.items[slot] = item;
		}
	}

	public void clear() {
		Arrays.fill(this.items, null);
		this.helmet = null;
	}

	@Override
	public String toString() {
		final Map<Integer, ItemStack> slots = new TreeMap<>();
		for(int slot = 0; slot < this.items.length; slot++) {
			if(this.items[slot] != null) {
				slots.put(slot, this.items[slot]);
			}
		}
		return slots + ", helmet " + this.helmet;
	}
}
