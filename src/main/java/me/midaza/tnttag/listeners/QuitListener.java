/*
 * On each player quit, the leaving player is passed to removePlayer on a newly built PlayerData.
 */
package me.midaza.tnttag.listeners;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.handlers.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener extends MGListener {

	public QuitListener(TNTTag plugin) {
		super(plugin);
	}

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event)
	{
		Player player = event.getPlayer();
		// A fresh PlayerData is made per quit and nothing from it is kept after the call.
		PlayerData playerData = new PlayerData();
		playerData.removePlayer(player);
	}
}
