// Stand-in for the Bukkit API: a player of the host's console. What is sent to it prints as [name] text.
package org.bukkit.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory(this);
	private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
	private final Set<Player> hidden = new HashSet<>();
	private int level;
	private boolean allowFlight;

	public Player(final String name, final Location location) {
		this.name = name;
		this.teleport(location);
	}

	public String getName() {
		return this.name;
	}

	@Override
	public void sendMessage(final String message) {
		Bukkit.getServer().print("[" + this.name + "] " + message);
	}

	/**
	 * Sends title and subtitle as one message, "title / subtitle", and ignores the three timings,
	 * whereas Bukkit shows a title on the screen with those fades.
	 */
	public void sendTitle(final String title, final String subtitle, final int fadeIn, final int stay, final int fadeOut) {
		this.sendMessage(title + " / " + subtitle);
	}

	public PlayerInventory getInventory() {
		return this.inventory;
	}

	public boolean addPotionEffect(final PotionEffect effect) {
		this.effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(final PotionEffectType type) {
		this.effects.remove(type);
	}

	public PotionEffect getPotionEffect(final PotionEffectType type) {
		return this.effects.get(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return this.effects.values();
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(final int level) {
		this.level = level;
	}

	public boolean getAllowFlight() {
		return this.allowFlight;
	}

	public void setAllowFlight(final boolean flight) {
		this.allowFlight = flight;
	}

	public void hidePlayer(final Player player) {
		if(player != this) {
			this.hidden.add(player);
		}
	}

	public void showPlayer(final Player player) {
		this.hidden.remove(player);
	}

	public boolean canSee(final Player player) {
		return !this.hidden.contains(player);
	}

	@Override
	public String toString() {
		return this.name;
	}
}
