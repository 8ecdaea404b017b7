// Stand-in for the Bukkit API: the host's one world and the entities in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;

public class World {
	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	public World(final String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Returns the live list, not the fresh copy Bukkit gives each call.
	 */
	public List<Entity> getEntities() {
		return this.entities;
	}

	public <T extends Entity> T spawn(final Location location, final Class<T> type) {
		try {
			final T entity = type.getConstructor().newInstance();
			entity.teleport(location);
			this.entities.add(entity);
			return entity;
		}
		catch(final ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/**
	 * Only prints a line; unlike Bukkit, nothing is damaged.
	 */
	public boolean createExplosion(final Location location, final float power, final boolean setFire) {
		Bukkit.getServer().print("Explosion of power " + power + " at " + location);
		return true;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
