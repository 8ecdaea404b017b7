// Stand-in for the Bukkit API: an effect, its length in ticks and its amplifier (0 is level I).
package org.bukkit.potion;

public class PotionEffect {
	private final PotionEffectType type;
	private final int duration;
	private final int amplifier;

	public PotionEffect(final PotionEffectType type, final int duration, final int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	public PotionEffectType getType() {
		return this.type;
	}

	@Override
	public String toString() {
		return this.type + " " + (this.amplifier + 1) + " for " + this.duration + " ticks";
	}
}
