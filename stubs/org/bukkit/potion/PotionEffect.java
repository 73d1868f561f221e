// Spigot stand-in.
package org.bukkit.potion;

public class PotionEffect {
	/**
	 * Ignores all of its arguments.
	 */
	public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles) {}
}
