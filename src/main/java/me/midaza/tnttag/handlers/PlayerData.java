/*
 * Keeps the set of tagged players and applies the effects of tagging, untagging and elimination.
 * The tagged list is static, so every PlayerData instance shares it, and tagPlayer and untagPlayer
 * keep it in step with the TNT helmet, hotbar item and speed effect. endRound explodes each tagged
 * player and eliminates them, plus anyone within four blocks, through lose, which also drops them
 * from Game.players. It then empties the tagged list.
 */
package me.midaza.tnttag.handlers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

@SuppressWarnings("deprecation")
public class PlayerData {
	static List<Player> tagged = new ArrayList<Player>();
	
	public void tagPlayer(final Player p) {
		PlayerData.tagged.add(p);
		
		ItemStack item = new ItemStack(Material.TNT);
		ItemMeta im = item.getItemMeta();
		im.setDisplayName(ChatColor.RED + "Tag someone and don't let be tagged!");
		item.setItemMeta(im);
		// The same TNT stack goes on the head and in the first hotbar slot, and untagPlayer clears
		// both places.
		p.getInventory().setHelmet(item);
		p.getInventory().setItem(0, item);
		// Duration is in ticks: 5000 ticks is 250 seconds of Speed I, since amplifier 0 is the
		// first level.
		p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5000, 0));
	}
	
	public void removePlayer(Player p) {
		tagged.remove(p);
	}
	
	public void untagPlayer(final Player p) {
		PlayerData.tagged.remove(p);
		p.removePotionEffect(PotionEffectType.SPEED);
		p.getInventory().setHelmet(null);
		p.getInventory().setItem(0, null);
	}
	
	public boolean isTagged(final Player p) {
		if(PlayerData.tagged.contains(p)) {
			return true;
		}
		
		return false;
	}
	
	public void swapTags(final Player taggerP, final Player taggedP) {
		// Tags swap only when a tagged tagger hits an untagged player; any other pair leaves both
		// unchanged.
		if(PlayerData.tagged.contains(taggerP) && !PlayerData.tagged.contains(taggedP)) {
			this.untagPlayer(taggerP);
			this.tagPlayer(taggedP);
		}
	}
	
	public void showLists(final Player p) {
		p.sendMessage(ChatColor.YELLOW + "Tagged: " + PlayerData.tagged);
	}
	
	final Random rand = new Random();
	
	/**
	 * Picks from Game.players, so an eliminated player cannot be chosen.
	 */
	private Player getRandomTagger() {
        // nextInt needs a positive bound, so this must not run on an empty list. newRound makes
        // sure at least two players are tracked.
        return Game.players.get(rand.nextInt(Game.players.size()));
	}
	
	public void startTagger(int amount) {
		for(int i = 0; i < amount; i++) {
			final Player p = this.getRandomTagger();
			
			if(!PlayerData.tagged.contains(p)) {
				this.tagPlayer(p);
			}
			else {
				// A repeated pick does not count, so the loop ends only after amount distinct
				// untagged players are tagged. With 4 taggers from 9 players, a repeat simply
				// draws again.
				i--;
			}
		}
	}
	
	public void endRound() {
		boolean worked = false;
		
		for(final Player p:tagged) {
			for (Player o : Bukkit.getOnlinePlayers()) {
				o.sendMessage(ChatColor.AQUA + p.getName() + ChatColor.YELLOW + " blew up!");
			}
			
			worked = true;
			
			p.sendMessage(ChatColor.RED + "You didn't manage to tag someone in time!");
			p.removePotionEffect(PotionEffectType.SPEED);
			
			// Power 0 with no fire makes the blast visual only. Players near it are eliminated by
			// the distance check below, not by damage.
			p.getLocation().getWorld().createExplosion(p.getLocation(), 0F, false);
			
			final Location loc = p.getLocation();
			
			for(final Player aff:Bukkit.getOnlinePlayers()) {
				// Location.distance throws for locations in different worlds, so the world test
				// comes first. The tagged player is in range of its own blast, so the aff != p
				// test keeps that player out of the announcement.
				if(aff.getLocation().getWorld() == loc.getWorld() && aff.getLocation().distance(loc) < 4) {
					for(final Player e:Bukkit.getOnlinePlayers()) {
						if(aff != p) {
							e.sendMessage(ChatColor.AQUA + aff.getName() + ChatColor.YELLOW + " blew up in " + p.getName() + "'s explosion!");
						}
					}
					
					this.lose(aff);
				}
			}
			
			this.lose(p);
		}
		
		PlayerData.tagged.clear();
		
		// worked stays false only when no one was tagged as the round ended.
		if(!worked) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "Did not work!");
			
			for(final Player d:Bukkit.getOnlinePlayers()) {
				d.sendMessage(ChatColor.DARK_RED + "Did not work!");
			}
		}
	}
	
	public void lose(final Player p) {
		p.sendTitle(ChatColor.RED + "" + ChatColor.BOLD + "YOU LOST", ChatColor.GRAY + "" + ChatColor.BOLD + "Try better next time", 10, 30, 20);
		
		// With only one player online, nobody is hidden.
		if(Bukkit.getOnlinePlayers().size() > 1) {
			for(final Player all:Bukkit.getOnlinePlayers()) {
				all.hidePlayer(p);
			}
		}
		
		Game.players.remove(p);
		
		p.setAllowFlight(true);
		
		// 5000 ticks of night vision at amplifier 1. CommandStart's reset removes it.
		p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 5000, 1));
		
		p.getInventory().clear();
		
		ItemStack returnItem = new ItemStack(Material.BED);
    	ItemMeta returnMeta = returnItem.getItemMeta();
    	returnMeta.setDisplayName(ChatColor.RED + "" + ChatColor.BOLD + "Return");
    	returnItem.setItemMeta(returnMeta);
    	
    	// Slot 8 is the last hotbar slot.
    	p.getInventory().setItem(8, returnItem);
	}
}
