// Stand-in for the Bukkit API: a plug-in as the host loads it. A plugin.yml whose main is this
// class itself gives a plug-in with no code of its own.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private String name;
	private URLClassLoader loader;
	private File dataFolder;
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;
	private boolean enabled;

	/**
	 * Reads plugin.yml from the jar or folder through the plug-in's own class loader, and creates
	 * its main class with the data folder plugins/<name>/.
	 */
	public static JavaPlugin load(final File file) throws Exception {
		final URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		final Map<?, ?> description = JavaPlugin.read(loader.findResource("plugin.yml"));
		final JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.loader = loader;
		plugin.dataFolder = new File("plugins", plugin.name);
		final Object commands = description.get("commands");
		if(commands instanceof Map) {
			for(final Object command : ((Map<?, ?>) commands).keySet()) {
				plugin.commands.put(command.toString(), new Command());
			}
		}
		return plugin;
	}

	private static Map<?, ?> read(final URL url) throws IOException {
		try(InputStream in = url.openStream()) {
			return new Yaml().load(in);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public String getName() {
		return this.name;
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public final void setEnabled(final boolean enabled) {
		if(this.enabled != enabled) {
			this.enabled = enabled;
			if(enabled) {
				this.onEnable();
			}
			else {
				this.onDisable();
			}
		}
	}

	/**
	 * plugins/<name>/config.yml, else the config.yml the plug-in bundles.
	 */
	public FileConfiguration getConfig() {
		if(this.config == null) {
			final File file = new File(this.dataFolder, "config.yml");
			try {
				this.config = new FileConfiguration(JavaPlugin.read(file.exists() ? file.toURI().toURL() : this.loader.findResource("config.yml")));
			}
			catch(final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return this.config;
	}

	/**
	 * Copies the bundled config.yml to the data folder when none is there.
	 */
	public void saveDefaultConfig() {
		final File file = new File(this.dataFolder, "config.yml");
		if(!file.exists()) {
			file.getParentFile().mkdirs();
			try(InputStream in = this.loader.findResource("config.yml").openStream()) {
				Files.copy(in, file.toPath());
			}
			catch(final IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public Command getCommand(final String name) {
		return this.commands.get(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	/**
	 * The host's plugin manager serves as the plug-in loader too.
	 */
	public PluginManager getPluginLoader() {
		return Bukkit.getServer().getPluginManager();
	}
}
