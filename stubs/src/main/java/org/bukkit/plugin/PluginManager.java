// Stand-in for the Bukkit API: the host's plug-ins and their listeners.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
	/** Each handler: the plug-in, the listener and its @EventHandler method. */
	private final List<Object[]> handlers = new ArrayList<>();

	public JavaPlugin loadPlugin(final File file) throws Exception {
		final JavaPlugin plugin = JavaPlugin.load(file);
		this.plugins.put(plugin.getName(), plugin);
		return plugin;
	}

	public JavaPlugin getPlugin(final String name) {
		return this.plugins.get(name);
	}

	public JavaPlugin[] getPlugins() {
		return this.plugins.values().toArray(new JavaPlugin[0]);
	}

	public void enablePlugin(final JavaPlugin plugin) {
		plugin.setEnabled(true);
	}

	public void disablePlugin(final JavaPlugin plugin) {
		plugin.setEnabled(false);
	}

	public void registerEvents(final Listener listener, final JavaPlugin plugin) {
		for(final Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.add(new Object[] { plugin, listener, method });
			}
		}
	}

	/**
	 * Calls each enabled plug-in's handler of the event's class, and returns the event.
	 */
	public <T extends Event> T callEvent(final T event) {
		// Runs handlers in registration order with no priorities and returns the event, whereas
		// Bukkit orders handlers by priority and its callEvent returns nothing.
		for(final Object[] handler : new ArrayList<>(this.handlers)) {
			final Method method = (Method) handler[2];
			if(((JavaPlugin) handler[0]).isEnabled() && method.getParameterTypes()[0].isInstance(event)) {
				Bukkit.getServer().guard(() -> method.invoke(handler[1], event));
			}
		}
		return event;
	}
}
