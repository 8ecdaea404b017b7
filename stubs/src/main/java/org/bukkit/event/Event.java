// Stand-in for the Bukkit API: an event the host calls listeners with; any of them may cancel it.
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return this.cancelled;
	}

	public void setCancelled(final boolean cancel) {
		this.cancelled = cancel;
	}
}
