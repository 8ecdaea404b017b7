// Stand-in for the Bukkit API: the potion effects the plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
	NIGHT_VISION, SPEED
}
