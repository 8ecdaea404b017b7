// Stand-in for the Bukkit API: a task the host runs on its ticks, 20 a second.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
	private static int lastId;
	private int taskId;
	private JavaPlugin plugin;
	private long wait;
	private long period;
	private boolean cancelled;

	public BukkitTask runTaskTimer(final JavaPlugin plugin, final long delay, final long period) {
		this.taskId = ++BukkitRunnable.lastId;
		this.plugin = plugin;
		this.wait = delay;
		this.period = period;
		Bukkit.getServer().schedule(this);
		return this;
	}

	@Override
	public int getTaskId() {
		return this.taskId;
	}

	@Override
	public void cancel() {
		this.cancelled = true;
	}

	/**
	 * One tick of the host: runs the task when it is due. False once it is cancelled or its plug-in
	 * is disabled.
	 */
	public boolean tick() {
		if(!this.cancelled && this.plugin.isEnabled() && --this.wait < 0) {
			this.wait = this.period - 1;
			Bukkit.getServer().guard(() -> {
				this.run();
				return null;
			});
		}
		return !this.cancelled && this.plugin.isEnabled();
	}
}
