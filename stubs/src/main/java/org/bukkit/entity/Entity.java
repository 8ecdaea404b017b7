// Stand-in for the Bukkit API: something in the world.
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {
	private Location location;
	protected String customName;
	protected boolean customNameVisible;
	protected boolean invulnerable;

	public Location getLocation() {
		return this.location;
	}

	/**
	 * Always succeeds here, unlike Bukkit, which can refuse and return false.
	 */
	public boolean teleport(final Location location) {
		this.location = location;
		return true;
	}

	public void remove() {
		this.location.getWorld().getEntities().remove(this);
	}

	public void setCustomName(final String name) {
		this.customName = name;
	}

	public void setCustomNameVisible(final boolean visible) {
		this.customNameVisible = visible;
	}

	public void setInvulnerable(final boolean invulnerable) {
		this.invulnerable = invulnerable;
	}
}
