/*
 * Armor-stand speed pickups: addPowerup spawns an invisible, invulnerable, named stand wearing
 * sugar and records it under this instance's random id in a static list and map shared by all
 * instances. Both handlers react to any recorded stand, granting Speed and hiding its label and
 * helmet; showPowerup restores this instance's stand and removePowerup despawns one by id.
 */
package me.midaza.tnttag.powerups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.listeners.MGListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class PwSpeed extends MGListener
{
	public PwSpeed(TNTTag plugin) {
		super(plugin);
	}

	/**
	 * Drawn once per instance at construction, but entered into ids only when addPowerup runs.
	 */
	private int powerupId = newID();

	// Picks a random id that is not yet in use
	private int newID()
	{
		Random rand = new Random();
		int thisID = rand.nextInt(600000);
		// Redraws from 0 to 599999 until the value is absent from ids, so ids already listed are
		// skipped.
		while (ids.contains(thisID))
		{
			thisID = rand.nextInt(600000);
		}
		return thisID;
	}

	private static List<Integer> ids = new ArrayList<>();

	private static Map<Integer, ArmorStand> stands = new HashMap<>();

	/**
	 * Set only by addPowerup, so showPowerup needs addPowerup to have run first on this instance.
	 */
	ArmorStand armorStand;

	public void addPowerup(Location loc)
	{
		ids.add(powerupId);
		armorStand = loc.getWorld().spawn(loc, ArmorStand.class);
		stands.put(powerupId, armorStand);
		armorStand.setCustomName(ChatColor.GREEN.toString() + ChatColor.BOLD + "Speed PowerUp");
		armorStand.setCustomNameVisible(true);
		armorStand.setInvulnerable(true);
		ItemStack item = new ItemStack(Material.SUGAR);
		armorStand.setHelmet(item);
		armorStand.setVisible(false);
	}

	public boolean removePowerup(int id)
	{
		if (ids.contains(id))
		{
			stands.remove(id).remove();
			// Boxing makes List.remove drop the value; remove(int) would treat an id of 5 as index
			// 5.
			ids.remove(Integer.valueOf(id));
			return true;
		} else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Invalid id: " + id);
			return false;
		}
	}

	private void hidePowerup(ArmorStand armorStand)
	{
		armorStand.setCustomNameVisible(false);
		// The stand stays spawned and in the map; only its label and helmet are taken off.
		armorStand.setHelmet(null);
	}

	public void showIDs(Player player)
	{
		player.sendMessage(ChatColor.YELLOW + "Available powerup IDs: " + ChatColor.RED + ids);
	}

	public int getID()
	{
		return powerupId;
	}

	public void showPowerup()
	{
		armorStand.setCustomNameVisible(true);
		ItemStack item = new ItemStack(Material.SUGAR);
		armorStand.setHelmet(item);
	}

	private ArmorStand standAt(Location loc)
	{
		for (ArmorStand stand : stands.values())
		{
			// The world check comes first because Location.distance rejects locations in different
			// worlds; a stand 0.8 blocks away matches, one at 1.0 does not.
			if (stand.getLocation().getWorld() == loc.getWorld() && stand.getLocation().distance(loc) < 1)
			{
				return stand;
			}
		}
		return null;
	}

	@EventHandler
	public void onPlayerClick(PlayerInteractEvent event)
	{
		ArmorStand stand = standAt(event.getPlayer().getLocation());
		if (stand != null && ((event.getAction() == Action.RIGHT_CLICK_BLOCK && event.getClickedBlock().getType() == Material.ARMOR_STAND) || event.getAction() == Action.PHYSICAL))
		{
			Player player = event.getPlayer();
			// 500 ticks is 25 seconds at 20 ticks per second, and amplifier 2 is Speed III.
			player.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 500, 2));
			hidePowerup(stand);
			event.setCancelled(true);
		}
	}

	// A right-click on an armor stand, which is an entity.
	@EventHandler
	public void onStandClick(PlayerInteractAtEntityEvent event)
	{
		if (stands.containsValue(event.getRightClicked()))
		{
			event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 500, 2));
			hidePowerup((ArmorStand) event.getRightClicked());
			event.setCancelled(true);
		}
	}
}
