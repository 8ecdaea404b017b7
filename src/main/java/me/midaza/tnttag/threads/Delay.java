/*
 * Runs a once-per-second countdown from 12 before a round: each run shows the remaining seconds on
 * a boss bar and as every online player's level, and at zero clears the bar, shows a title to
 * everyone, starts a round through Game.newRound and stops the task.
 */
package me.midaza.tnttag.threads;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.handlers.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class Delay
{
	private TNTTag plugin;
	public Delay(TNTTag plugin)
	{
		this.plugin = plugin;
	}
	public void startDelay()
	{
		new BukkitRunnable() {
			// Counts from 12 down to 0, so the task runs 13 times, the first immediately.
			private int time = 12;
			BossBar bossBar = Bukkit.createBossBar(ChatColor.GOLD.toString() + ChatColor.BOLD.toString() + "Nowy rund za: " + ChatColor.RED.toString() + ChatColor.BOLD.toString() + time, BarColor.PINK, BarStyle.SOLID);
			@Override
			public void run()
			{
				bossBar.setVisible(false);
				for (Player player : Bukkit.getOnlinePlayers())
				{
					bossBar.setTitle(ChatColor.GOLD.toString() + ChatColor.BOLD.toString() + "Nowy rund za: " + ChatColor.RED.toString() + ChatColor.BOLD.toString() + time);
					bossBar.setVisible(true);
					bossBar.addPlayer(player);
					player.setLevel(time);
				}
				Bukkit.getConsoleSender().sendMessage("Title: " + bossBar.getTitle());
				if (time == 0)
				{
					bossBar.removeAll();
					for (Player player : Bukkit.getOnlinePlayers())
					{
						player.sendTitle(ChatColor.RED.toString() + ChatColor.BOLD.toString() + "NOWY RUND!", ChatColor.GOLD.toString() + ChatColor.BOLD.toString() + "UCIEKAJ!", 10, 30, 20);
					}
					Game game = new Game(plugin);
					game.newRound();
					cancel();
				}
				// Still executes on the final run after cancel, since cancel only stops later
				// runs.
				time--;
			}
		}.runTaskTimer(plugin, 0, 20);
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Started new round!");
	}
}
