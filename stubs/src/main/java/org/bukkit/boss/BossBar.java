// Stand-in for the Bukkit API: a boss bar remembers its title and the players who see it.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {
	private String title;
	private boolean visible = true;
	private final List<Player> players = new ArrayList<>();

	public BossBar(final String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(final String title) {
		this.title = title;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	public List<Player> getPlayers() {
		return this.players;
	}

	public void addPlayer(final Player player) {
		if(!this.players.contains(player)) {
			this.players.add(player);
		}
	}

	public void removeAll() {
		this.players.clear();
	}
}
