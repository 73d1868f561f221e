// Spigot stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageEvent {
	Entity entity;
	DamageCause cause;

	public EntityDamageEvent(Entity entity, DamageCause cause) { this.entity = entity; this.cause = cause; }

	public Entity getEntity() { return entity; }

	public DamageCause getCause() { return cause; }

	/**
	 * Has six causes only; Bukkit has many more.
	 */
	public enum DamageCause { FLY_INTO_WALL, FALLING_BLOCK, LAVA, DROWNING, SUFFOCATION, ENTITY_ATTACK }
}
