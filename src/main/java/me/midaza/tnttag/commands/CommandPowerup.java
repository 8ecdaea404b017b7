/*
 * Handles /powerup for players: addpowerup creates a speed powerup at the sender's location,
 * rempowerup removes one by numeric ID, poweruplist shows the IDs, and any other input prints
 * usage. All three go through the PwSpeed held in sp. The constructor fills sp, so removal and
 * listing work before any powerup has been added.
 */
package me.midaza.tnttag.commands;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.powerups.PwSpeed;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandPowerup implements CommandExecutor {

	TNTTag pl;
	
	public CommandPowerup(final TNTTag pl) {
		this.pl = pl;
		this.sp = new PwSpeed(pl);
	}
	
	/**
	 * Replaced by a fresh PwSpeed on each addpowerup, so remove and list run on whichever instance
	 * was created last.
	 */
	PwSpeed sp;
	
	@Override
	public boolean onCommand(CommandSender sender, Command com, String cmdLabel, String[] args) {
		// A player who sends another label falls through to return false. A non-player gets the
		// error message whatever the label.
		if((cmdLabel.equalsIgnoreCase("powerup")) && (sender instanceof Player)) {
			if(args.length == 2 && args[0].equalsIgnoreCase("addpowerup")) {
				final Player p = (Player) sender;
				// Only "speed" is recognised.
				switch(args[1].toLowerCase()) {
				case "speed":
					sp = new PwSpeed(this.pl);
					sp.addPowerup(p.getLocation());
				break;
				default:
					sender.sendMessage(ChatColor.RED + "Unknown powerup type: " + args[1]);
					return true;
				}
				
				sender.sendMessage(ChatColor.GREEN + "Powerup with ID: " + ChatColor.RED + sp.getID() + ChatColor.GREEN + " was created!");
				
				return true;
			}
			
			if(args.length == 2 && args[0].equalsIgnoreCase("rempowerup")) {
				// parseInt turns "12" into 12. Text such as "abc" throws, and the sender is
				// answered without sp being touched.
				int id = 0;
				
				try {
					id = Integer.parseInt(args[1]);
				}
				catch(final Exception e) {
					sender.sendMessage(ChatColor.RED + "ID must be an integer!");
					return true;
				}
				
				if(sp.removePowerup(id)) {
					sender.sendMessage(ChatColor.GREEN + "Powerup with ID: " + ChatColor.RED + id + ChatColor.GREEN + " was removed!");
				}
				else {
					sender.sendMessage(ChatColor.RED + "Invalid id: " + id);
				}
				
				return true;
			}
			
			// Only the first argument is tested, so extra words after poweruplist are ignored.
			if(args.length > 0 && args[0].equalsIgnoreCase("poweruplist")) {
				sp.showIDs((Player) sender);
				
				return true;
			}
			
			sender.sendMessage(ChatColor.GREEN + "Available commands:");
			sender.sendMessage(ChatColor.BLUE + "/powerup " + ChatColor.AQUA + "poweruplist");
			sender.sendMessage(ChatColor.BLUE + "/powerup " + ChatColor.AQUA + "addpowerup <type>");
			sender.sendMessage(ChatColor.BLUE + "/powerup " + ChatColor.AQUA + "rempowerup <ID>");
			
			return true;
		}
		else if(!(sender instanceof Player)){
			sender.sendMessage(ChatColor.RED + "You need to be player to execute this command!");
			
			return true;
		}
		return false;
	}
}
