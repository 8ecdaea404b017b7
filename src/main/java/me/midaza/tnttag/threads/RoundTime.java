/*
 * Ends a round after a countdown: once a second every online player's level shows the seconds
 * left, and when the count reaches zero the levels are reset, Game.endRound is called and the task
 * cancels itself.
 */
package me.midaza.tnttag.threads;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.handlers.Game;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;

public class RoundTime extends BukkitRunnable
{

	private TNTTag plugin;
	public RoundTime(TNTTag plugin)
	{
		this.plugin = plugin;
	}
	private int roundTime = 60;
	@Override
	public void run()
	{
		if (roundTime <= 0)
		{
			for (Player player : Bukkit.getOnlinePlayers())
			{
				player.setLevel(0);
			}
			Game game = new Game(plugin);
			game.endRound();
			cancel();
		} else {
			for (Player player : Bukkit.getOnlinePlayers())
			{
				player.setLevel(roundTime);
			}
			roundTime--;
		}
	}

	public void startRound(int time)
	{
		roundTime = time;
		// The task that runs is this new instance carrying the time; with 60, levels 60 down to 1
		// show and the 61st run ends the round.
		RoundTime roundTask = new RoundTime(plugin);
		roundTask.roundTime = time;
		BukkitTask task = roundTask.runTaskTimer(plugin, 0, 20);
		Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "Round task ID: " + ChatColor.YELLOW + task.getTaskId());
	}
}
