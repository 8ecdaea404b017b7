// Stand-in for the Bukkit API: an armor stand, spawned by World.spawn.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's ArmorStand interface, this is a class whose toString reports its state.
 */
public class ArmorStand extends Entity {
	private ItemStack helmet;
	private boolean visible = true;

	public void setHelmet(final ItemStack helmet) {
		this.helmet = helmet;
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	@Override
	public String toString() {
		return "ArmorStand \"" + ChatColor.stripColor(this.customName) + "\" at " + this.getLocation() + ", name shown " + this.customNameVisible + ", visible " + this.visible
			+ ", invulnerable " + this.invulnerable + ", helmet " + this.helmet;
	}
}
