// Stand-in for the Bukkit API: a class whose @EventHandler methods are registered.
package org.bukkit.event;

public interface Listener {
}
