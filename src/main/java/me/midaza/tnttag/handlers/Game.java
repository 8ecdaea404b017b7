/*
 * Runs a game's lifecycle over a static list of tracked players. start teleports all online
 * players to a spawn read from the dependency plugin's config, adds them to the list, sets the
 * game flag and hands off to Delay. newRound checks that at least two players remain, picks
 * taggers through PlayerData and starts a RoundTime. endRound eliminates the tagged players, then
 * either ends the game when fewer than two are left or starts another Delay; reset refills the
 * list so eliminated players can play again.
 */
package me.midaza.tnttag.handlers;

import java.util.ArrayList;
import java.util.List;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.threads.Delay;
import me.midaza.tnttag.threads.RoundTime;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Game {
	/**
	 * Static, so every Game instance sees the same players. PlayerData.lose removes eliminated
	 * players from this list.
	 */
	public static List<Player> players = new ArrayList<Player>();
	
	PlayerData pd;
	
	TNTTag plugin;
	
	public Game(final TNTTag pl) {
		this.pd = new PlayerData();
		
		this.plugin = pl;
	}
	
	World w;
	double x;
	double y;
	double z;
	
	float pitch;
	float yaw;
	
	// Spawn point is read from the DogeGameAPI plugin's config
	{
		// Instance initializers and field initializers run in source order before the constructor
		// body, so this block must stay above spawn. Moved below it, spawn would be built from a
		// null world and zero coordinates.
		this.w = Bukkit.getServer().getWorld(Bukkit.getServer().getPluginManager().getPlugin("DogeGameAPI").getConfig().getString("location.World"));
		
		this.x = Bukkit.getServer().getPluginManager().getPlugin("DogeGameAPI").getConfig().getDouble("location.X");
		this.y = Bukkit.getServer().getPluginManager().getPlugin("DogeGameAPI").getConfig().getDouble("location.Y");
		this.z = Bukkit.getServer().getPluginManager().getPlugin("DogeGameAPI").getConfig().getDouble("location.Z");
		
		this.pitch = (float) Bukkit.getServer().getPluginManager().getPlugin("DogeGameAPI").getConfig().getDouble("location.Pitch");
		this.yaw = (float) Bukkit.getServer().getPluginManager().getPlugin("DogeGameAPI").getConfig().getDouble("location.Yaw");
	}
	
	/**
	 * The Location constructor takes yaw before pitch.
	 */
	Location spawn = new Location(this.w, this.x, this.y, this.z, this.yaw, this.pitch);
	
	public void reset() {
		players.clear();
		
		for(final Player p:Bukkit.getOnlinePlayers()) {
			players.add(p);
		}
	}
	
	public void start() {
		for(final Player p:Bukkit.getOnlinePlayers()) {
			p.teleport(this.spawn);
		}
		
		for(final Player p:Bukkit.getOnlinePlayers()) {
			// The contains check keeps an already tracked player from being added twice.
			if(!players.contains(p)) {
				players.add(p);
			}
		}
		
		TNTTag.game = true;
		
		for (final Player p : players) {
			p.getInventory().clear();
		}
		
		this.gameInfo();
		
		final Delay d = new Delay(this.plugin);
		
		d.startDelay();
	}
	
	public void endGame() {
		for(final Player p:Bukkit.getOnlinePlayers()) {
			p.sendMessage(ChatColor.GOLD + "The end!");
		}
		
		TNTTag.game = false;
	}
	
	public void newRound() {
		// The tracked list and the online count must both hold at least two players. If either
		// check fails, the game flag is cleared and no round starts.
		if(Game.players.size() < 2) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Not enough players to start! Players online: " + ChatColor.GRAY + Bukkit.getOnlinePlayers().size());
			TNTTag.game = false;
			
			return;
		}
		
		if(Bukkit.getOnlinePlayers().size() < 2) {
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Not enough players to start! Players online: " + ChatColor.GRAY + Bukkit.getOnlinePlayers().size());
			TNTTag.game = false;
			
			return;
		}
		
		if(this.taggers() <= 6) {
			for(final Player p:Game.players) {
				p.teleport(this.spawn);
			}
		}
		
		// With 9 tracked players taggers() returns 4, so four distinct players are tagged before
		// the round timer starts.
		this.pd.startTagger(this.taggers());
		
		final RoundTime r = new RoundTime(this.plugin);
		
		r.startRound(TNTTag.roundTime);
	}
	
	public void endRound() {
		this.pd.endRound();
		
		// Checked after pd.endRound, because that call removes the blown-up players from the list.
		if(Game.players.size() < 2) {
			this.endGame();
			
			return;
		}
		
		final Delay d = new Delay(this.plugin);
		
		d.startDelay();
	}
	
	/**
	 * Maps the tracked player count to a tagger count. For example, 9 players give 4 taggers and
	 * 14 or more give 6. A count below 2 shuts the server down and returns 0.
	 */
	private int taggers() {
		int tg = 0;
		
		final int online = Game.players.size();
		
		if(online >= 14) {
			tg = 6;
		}
		else if((online <= 13) && (online >= 11)) {
			tg = 5;
		}
		else if((online <= 10) && (online >= 8)) {
			tg = 4;
		}
		else if((online <= 7) && (online >= 5)) {
			tg = 3;
		}
		else if((online == 4) || (online == 3)) {
			tg = 2;
		}
		else if(online == 2) {
			tg = 1;
		}
		else {
			Bukkit.getConsoleSender().sendMessage(ChatColor.DARK_RED + "ERROR: Only one player is online!");
			Bukkit.shutdown();
		}
		
		return tg;
	}
	
	private void gameInfo() {
		for(final Player p:Bukkit.getOnlinePlayers()) {
			p.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD+"==========================================");
			p.sendMessage(ChatColor.AQUA + "                                          ");
			p.sendMessage("          \t" + ChatColor.GREEN + ChatColor.BOLD + "     TNTTag\t                ");
			p.sendMessage("            " + ChatColor.RED + ChatColor.BOLD + "Created by Quillmaker");
			p.sendMessage(ChatColor.AQUA + "                                          ");
			p.sendMessage(ChatColor.AQUA + "" + ChatColor.BOLD+"==========================================");
		}
	}
}
