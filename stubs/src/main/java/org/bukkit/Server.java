// Stand-in for a Minecraft server: it loads the plug-ins named on its command line, runs 20 ticks a
// second and lets a user play them from the console, a line each on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	final List<BossBar> bossBars = new ArrayList<>();
	final CommandSender console = this::print;
	private volatile boolean running = true;

	public Server(final PrintStream out) {
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(final String[] args) throws Exception {
		final Server server = new Server(System.out);
		server.load(args);
		final BlockingQueue<Runnable> input = new LinkedBlockingQueue<>();
		final Thread reader = new Thread(() -> {
			try(BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for(String line; (line = in.readLine()) != null;) {
					final String command = line;
					input.add(() -> server.guard(() -> {
						server.input(command);
						return null;
					}));
				}
			}
			catch(final IOException e) {
				e.printStackTrace();
			}
			input.add(server::shutdown);
		});
		reader.setDaemon(true);
		reader.start();
		while(server.running) {
			for(Runnable line; server.running && (line = input.poll()) != null;) {
				line.run();
			}
			server.tick();
			Thread.sleep(50);
		}
		server.stop();
	}

	/**
	 * Loads and enables each plug-in, a jar or a folder, in the order given.
	 */
	public void load(final String... paths) throws Exception {
		for(final String path : paths) {
			this.pluginManager.enablePlugin(this.pluginManager.loadPlugin(new File(path)));
		}
	}

	public void stop() {
		for(final JavaPlugin plugin : this.pluginManager.getPlugins()) {
			this.pluginManager.disablePlugin(plugin);
		}
	}

	public void shutdown() {
		this.running = false;
	}

	public void tick() {
		for(final BukkitRunnable task : new ArrayList<>(this.tasks)) {
			if(!task.tick()) {
				this.tasks.remove(task);
			}
		}
	}

	public void schedule(final BukkitRunnable task) {
		this.tasks.add(task);
	}

	/**
	 * Runs a plug-in's code. What it throws is printed on the console and the host goes on.
	 */
	public boolean guard(final Callable<?> code) {
		try {
			code.call();
			return true;
		}
		catch(final Exception e) {
			(e instanceof InvocationTargetException ? e.getCause() : e).printStackTrace(this.out);
			return false;
		}
	}

	public void print(final String message) {
		// Colour codes are stripped here, unlike a Bukkit console, which can show them as colours.
		this.out.println(ChatColor.stripColor(message));
	}

	/**
	 * Runs one console line: join, status, a command, or what a player does.
	 */
	public void input(final String line) {
		final String[] words = line.trim().split("\\s+");
		final Player player = this.players.get(words[0]);
		if(words[0].equals("join")) {
			// Joining fires no PlayerJoinEvent here, unlike Bukkit.
			this.players.put(words[1], new Player(words[1], new Location(this.world, 0, 64, 0, 0, 0)));
			this.print(words[1] + " joined the game");
		}
		else if(words[0].equals("status")) {
			this.status();
		}
		else if(words[0].startsWith("/")) {
			this.dispatchCommand(this.console, line.trim().substring(1));
		}
		else if(player == null || words.length < 2) {
			this.print("Unknown line: " + line);
		}
		else if(words[1].startsWith("/")) {
			this.dispatchCommand(player, line.substring(line.indexOf('/') + 1));
		}
		else if(words[1].equals("hit")) {
			// Nobody is hurt here, and cancellation is not checked, unlike Bukkit, where an
			// uncancelled hit deals damage.
			this.pluginManager.callEvent(new EntityDamageByEntityEvent(player, this.players.get(words[2])));
		}
		else if(words[1].equals("move")) {
			final Location at = player.getLocation();
			// This line fires no PlayerMoveEvent, unlike a player walking on a Bukkit server.
			player.teleport(new Location(this.world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), at.yaw, at.pitch));
		}
		else if(words[1].equals("step")) {
			this.pluginManager.callEvent(new PlayerInteractEvent(player, Action.PHYSICAL));
		}
		else if(words[1].equals("use")) {
			this.pluginManager.callEvent(new PlayerInteractAtEntityEvent(player, this.world.getEntities().get(Integer.parseInt(words[2]))));
		}
		else if(words[1].equals("quit")) {
			this.pluginManager.callEvent(new PlayerQuitEvent(player));
			this.players.remove(words[0]);
		}
		else if(words[1].equals("click") || words[1].equals("drop")) {
			final int slot = Integer.parseInt(words[2]);
			if(!this.pluginManager.callEvent(words[1].equals("click") ? new InventoryClickEvent(player, slot) : new PlayerDropItemEvent(player)).isCancelled()) {
				// An uncancelled click or drop only empties the slot; unlike Bukkit, no item
				// reaches the cursor or the ground.
				player.getInventory().setItem(slot, null);
			}
		}
		else {
			this.print("Unknown line: " + line);
		}
	}

	public boolean dispatchCommand(final CommandSender sender, final String commandLine) {
		final String[] words = commandLine.trim().split("\\s+");
		for(final JavaPlugin plugin : this.pluginManager.getPlugins()) {
			final Command command = plugin.getCommand(words[0]);
			if(command != null) {
				if(!plugin.isEnabled()) {
					sender.sendMessage("Plugin " + plugin.getName() + " is disabled.");
				}
				else if(!this.guard(() -> command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length)))) {
					sender.sendMessage("An internal error occurred while attempting to perform this command");
				}
				return true;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
		return false;
	}

	private void status() {
		for(final Player player : this.players.values()) {
			final List<String> unseen = new ArrayList<>();
			for(final Player other : this.players.values()) {
				if(!player.canSee(other)) {
					unseen.add(other.getName());
				}
			}
			String bar = null;
			for(final BossBar bossBar : this.bossBars) {
				if(bossBar.isVisible() && bossBar.getPlayers().contains(player)) {
					bar = bossBar.getTitle();
				}
			}
			this.print(player + " at " + player.getLocation() + ", level " + player.getLevel() + ", flight " + player.getAllowFlight() + ", effects " + player.getActivePotionEffects()
				+ ", items " + player.getInventory() + ", can't see " + unseen + ", boss bar " + bar);
		}
		for(final Entity entity : this.world.getEntities()) {
			this.print(entity.toString());
		}
	}

	public PluginManager getPluginManager() {
		return this.pluginManager;
	}

	public World getWorld(final String name) {
		return this.world.getName().equals(name) ? this.world : null;
	}

	public Player getPlayer(final String name) {
		return this.players.get(name);
	}

	public Collection<Player> getOnlinePlayers() {
		return this.players.values();
	}
}
