package me.midaza.tnttag.handlers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Starts the host of stubs/ as the README does, with the plug-in just built, and reads what it
 * prints. The plug-in keeps its state in static fields, so each start clears them.
 */
public abstract class HostTest {
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	protected Server host;
	
	protected String start(final String... plugins) throws Exception {
		new File("plugins/TNTTag/config.yml").delete();
		PlayerData.tagged.clear();
		Game.players.clear();
		this.host = new Server(new PrintStream(this.console, true));
		this.host.load(plugins);
		return this.output();
	}
	
	/**
	 * Starts DogeGameAPI and TNTTag, and lets the players join.
	 */
	protected void play(final String... names) throws Exception {
		this.start("stubs/DogeGameAPI", "target/classes");
		for(final String name:names) {
			this.run("join " + name);
		}
	}
	
	/**
	 * Runs console lines, then the given number of ticks, and returns what was printed.
	 */
	protected String run(final int ticks, final String... lines) {
		for(final String line:lines) {
			this.host.input(line);
		}
		for(int i = 0; i < ticks; i++) {
			this.host.tick();
		}
		return this.output();
	}
	
	protected String run(final String... lines) {
		return this.run(0, lines);
	}
	
	protected String output() {
		final String text = this.console.toString();
		this.console.reset();
		return text;
	}
	
	protected Player player(final String name) {
		return this.host.getPlayer(name);
	}
	
	protected List<Player> taggers() {
		return new ArrayList<Player>(PlayerData.tagged);
	}
}
