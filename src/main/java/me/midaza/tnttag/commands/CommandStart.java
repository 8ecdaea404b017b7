/*
 * Executor for /tpvp. Players can start a game, tag or eliminate a named player, list the tagged
 * players, get the compass, end the round, disable the plugin, or reset everyone for a new game;
 * the console may only end the round. Tagging and round state go through a PlayerData whose tagged
 * list is static, so changes made here are seen by Game. Starting is refused while TNTTag.game is
 * true.
 */
package me.midaza.tnttag.commands;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.handlers.Game;
import me.midaza.tnttag.handlers.PlayerData;
import me.midaza.tnttag.items.ItemCompass;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffectType;

public class CommandStart implements CommandExecutor {
	
	TNTTag plugin;
	
	public CommandStart(final TNTTag pl) {
		this.plugin = pl;
	}
	
	/**
	 * Every PlayerData shares the static tagged list, so this instance holds no tagging state of
	 * its own.
	 */
	PlayerData pd = new PlayerData();
	
	@Override
	public boolean onCommand(final CommandSender sender, final Command cmd, final String cmdLabel, final String[] args) {
		if(cmdLabel.equalsIgnoreCase("tpvp")) {
			if(sender instanceof Player) {
				if(args.length == 1 && args[0].equalsIgnoreCase("start")) {
					if(TNTTag.game) {
						sender.sendMessage(ChatColor.RED + "The game is already running!");
						
						return true;
					}
					
					// A new Game is built each time. Its spawn is read from the dependency
					// plugin's config at construction, and the player list it fills is static.
					final Game g = new Game(this.plugin);
					g.start();
					
					return true;
				}
				
				if(args.length == 2 && args[0].equalsIgnoreCase("tag")) {
					final Player target = Bukkit.getServer().getPlayer(args[1]);
					
					if(target == null) {
						sender.sendMessage(ChatColor.RED + args[1] + " is not online!");
						
						return true;
					}
					
					this.pd.tagPlayer(target);
					
					return true;
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("compass")) {
					final ItemCompass ic = new ItemCompass(this.plugin);
					
					ic.addItem((Player) sender);
					
					return true;
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("show")) {
					this.pd.showLists((Player) sender);
					
					return true;
				}
				
				// No return here: after the plugin is disabled, control runs past the later checks
				// to the help listing.
				if(args.length == 1 && args[0].equalsIgnoreCase("disable")) {
					Bukkit.getServer().getPluginManager().disablePlugin(this.plugin);
				}
				
				// Players may follow end with anything, while the console branch below needs
				// exactly one argument.
				if(args.length > 0 && args[0].equalsIgnoreCase("end")) {
					this.pd.endRound();
					
					sender.sendMessage(ChatColor.GREEN + "Round ended!");
					
					return true;
				}
				
				if(args.length == 2 && args[0].equalsIgnoreCase("lose")) {
					final Player target = Bukkit.getServer().getPlayer(args[1]);
					
					if(target == null) {
						sender.sendMessage(ChatColor.RED + args[1] + " is not online!");
						
						return true;
					}
					
					this.pd.lose(target);
					
					sender.sendMessage(ChatColor.GREEN + "Round ended!");
					
					return true;
				}
				
				if(args.length == 1 && args[0].equalsIgnoreCase("reset")) {
					// Undoes what PlayerData.lose does to an eliminated player: hidden players
					// become visible to everyone, and night vision, flight and inventory contents
					// are removed.
					for(final Player p:Bukkit.getOnlinePlayers()) {
						for(final Player all:Bukkit.getOnlinePlayers()) {
							p.showPlayer(all);
						}
						
						p.removePotionEffect(PotionEffectType.NIGHT_VISION);
						p.setAllowFlight(false);
						p.getInventory().clear();
					}
					
					// Game.reset refills the tracked list from the players online now, so everyone
					// who was eliminated takes part again.
					final Game g = new Game(this.plugin);
					
					g.reset();
					
					sender.sendMessage(ChatColor.GREEN + "Now you can play again by typing: " + ChatColor.BLUE + "/tpvp start" + ChatColor.GREEN + "!");
					
					return true;
				}
			}
			else {	
			if(args.length == 1 && args[0].equalsIgnoreCase("end")) {
				this.pd.endRound();
				
				sender.sendMessage(ChatColor.GREEN + "Round ended!");
				
				return true;
				}
			}
				
				sender.sendMessage(ChatColor.BLUE + "Available commands:");
				sender.sendMessage(ChatColor.GREEN + "/tpvp start");
				sender.sendMessage(ChatColor.GREEN + "/tpvp disable");
				sender.sendMessage(ChatColor.GREEN + "/tpvp end");
				sender.sendMessage(ChatColor.GREEN + "/tpvp show");
				sender.sendMessage(ChatColor.GREEN + "/tpvp lose <player>");
				sender.sendMessage(ChatColor.GREEN + "/tpvp tag <player>");
				
				return true;
			}
			
			return false;
		}
	}
