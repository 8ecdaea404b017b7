package me.midaza.tnttag.listeners;

import me.midaza.tnttag.TNTTag;
import me.midaza.tnttag.handlers.PlayerData;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class TagListener extends MGListener
{
	public TagListener(TNTTag plugin) {
		super(plugin);
	}

	@EventHandler
	public void onPlayerHit(EntityDamageByEntityEvent event)
	{
		// The tag passes only while a match runs, and only when a player hits a player.
		if (TNTTag.game && event.getDamager() instanceof Player && event.getEntity() instanceof Player)
		{
			PlayerData playerData = new PlayerData();
			playerData.swapTags((Player) event.getDamager(), (Player) event.getEntity());
		}
	}
}
