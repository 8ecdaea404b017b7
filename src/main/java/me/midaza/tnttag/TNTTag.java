/*
 * Plugin entry point. On enable it stops unless the dependency plugin is loaded. Otherwise it
 * registers the event listeners and the two command executors, then copies round settings from the
 * config into static fields. Other classes read those fields: roundTime sets the length of each
 * round, and game blocks a second start until a game has ended.
 */
package me.midaza.tnttag;

import me.midaza.tnttag.commands.CommandPowerup;
import me.midaza.tnttag.commands.CommandStart;
import me.midaza.tnttag.items.ItemCompass;
import me.midaza.tnttag.listeners.InventoryListener;
import me.midaza.tnttag.listeners.QuitListener;
import me.midaza.tnttag.listeners.TagListener;
import me.midaza.tnttag.powerups.PwSpeed;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class TNTTag extends JavaPlugin {
	/**
	 * Passed to RoundTime.startRound in each new round. It comes from the config key roundTime,
	 * and getInt reads a missing key as 0.
	 */
	public static int roundTime;
	public static int taggersFirst;
	public static boolean game;
	/**
	 * Set at the start of onEnable, so getPl returns null until the plugin has been enabled.
	 */
	private static TNTTag pl;
	
	public static final TNTTag getPl() {
		return TNTTag.pl;
	}
	
	public void onEnable() {
		final FileConfiguration config = this.getConfig();
		TNTTag.pl = this;
		
		// Checked before anything is registered. On failure the plugin disables itself and
		// returns, so no listener or command exists and no Game, which reads its spawn from that
		// plugin's config, is ever built.
		if(this.getServer().getPluginManager().getPlugin("DogeGameAPI") == null) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.AQUA + "DogeAPI" + ChatColor.GREEN + " Not found! Plugin " + ChatColor.AQUA + "TNTTag" + ChatColor.GREEN + " disabled!");
			this.getPluginLoader().disablePlugin(this);
			
			return;
		}
		
		this.saveDefaultConfig();
		
		this.registerListeners();
		this.registerCommands();
		
		TNTTag.roundTime = config.getInt("roundTime");
		TNTTag.taggersFirst = config.getInt("taggersFirstRound");
		TNTTag.game = false;
	}
	
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Plugin " + ChatColor.BLUE + "TNTTag" + ChatColor.RED + " disabled!");
	}
	
	public void registerListeners() {
		final PluginManager pm = this.getServer().getPluginManager();
		
		pm.registerEvents(new TagListener(this), this);
		pm.registerEvents(new InventoryListener(this), this);
		pm.registerEvents(new QuitListener(this), this);
		pm.registerEvents(new PwSpeed(this), this);
		pm.registerEvents(new ItemCompass(this), this);
	}
	
	/**
	 * getCommand returns null for a command not declared in plugin.yml, so both tpvp and powerup
	 * must be declared there.
	 */
	public void registerCommands() {
		this.getCommand("tpvp").setExecutor(new CommandStart(this));
		this.getCommand("powerup").setExecutor(new CommandPowerup(this));
	}
}
