// Stand-in for the Bukkit API: an item of a material, with its meta.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(final Material type) {
		this.type = type;
	}

	public Material getType() {
		return this.type;
	}

	/**
	 * Returns the held meta itself, whereas Bukkit returns a copy.
	 */
	public ItemMeta getItemMeta() {
		return this.meta;
	}

	public void setItemMeta(final ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		return this.meta.getDisplayName() == null ? this.type.toString() : this.type + " \"" + ChatColor.stripColor(this.meta.getDisplayName()) + "\"";
	}
}
