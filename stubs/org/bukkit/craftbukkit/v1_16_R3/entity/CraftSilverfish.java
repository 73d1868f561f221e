// Spigot stand-in (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.entity;

import net.minecraft.server.v1_16_R3.EntitySilverfish;

import org.bukkit.entity.Silverfish;

public class CraftSilverfish extends Silverfish {
	/**
	 * Returns a new handle on each call, unlike CraftBukkit.
	 */
	public EntitySilverfish getHandle() { return new EntitySilverfish(this); }
}
