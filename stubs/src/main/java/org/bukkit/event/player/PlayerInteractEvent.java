// Stand-in for the Bukkit API: a player interacts, e.g. steps on something (Action.PHYSICAL).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends PlayerEvent {
	private final Action action;

	public PlayerInteractEvent(final Player player, final Action action) {
		super(player);
		this.action = action;
	}

	public Action getAction() {
		return this.action;
	}

	/**
	 * The host's world has no blocks.
	 */
	public Block getClickedBlock() {
		return null;
	}
}
