/*
 * Base for the plugin's listeners, keeping the plugin reference for subclasses.
 */
package me.midaza.tnttag.listeners;

import me.midaza.tnttag.TNTTag;

import org.bukkit.event.Listener;

public class MGListener implements Listener
{
	protected TNTTag plugin;

	public MGListener(TNTTag plugin)
	{
		this.plugin = plugin;
	}
}
