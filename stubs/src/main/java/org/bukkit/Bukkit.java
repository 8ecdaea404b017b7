// Stand-in for the Bukkit API: static access to the running host.
package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static CommandSender getConsoleSender() {
		return server.console;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	/**
	 * Colour and style are ignored here, unlike Bukkit, whose bar keeps both.
	 */
	public static BossBar createBossBar(final String title, final BarColor color, final BarStyle style) {
		final BossBar bar = new BossBar(title);
		server.bossBars.add(bar);
		return bar;
	}

	public static void shutdown() {
		server.shutdown();
	}
}
