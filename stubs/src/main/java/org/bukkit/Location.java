// Stand-in for the Bukkit API: a place in a world, facing yaw and pitch.
package org.bukkit;

public class Location {
	private final World world;
	final double x;
	final double y;
	final double z;
	final float yaw;
	final float pitch;

	public Location(final World world, final double x, final double y, final double z, final float yaw, final float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return this.world;
	}

	/**
	 * Worlds are not compared here, unlike Bukkit, which throws when they differ.
	 */
	public double distance(final Location other) {
		return Math.sqrt(Math.pow(this.x - other.x, 2) + Math.pow(this.y - other.y, 2) + Math.pow(this.z - other.z, 2));
	}

	@Override
	public String toString() {
		return this.world + " " + this.x + " " + this.y + " " + this.z + " yaw " + this.yaw + " pitch " + this.pitch;
	}
}
