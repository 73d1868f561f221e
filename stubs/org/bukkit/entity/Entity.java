// Spigot stand-in.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.BoundingBox;
import org.bukkit.util.Vector;

public class Entity {
	public EntityType type;
	public Location loc;
	public Set<String> tags = new HashSet<>();
	public boolean invulnerable, dead;
	public Vector velocity;
	public Entity passenger, vehicle;

	public EntityType getType() { return type; }

	public boolean isInvulnerable() { return invulnerable; }

	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }

	public Set<String> getScoreboardTags() { return tags; }

	public boolean addScoreboardTag(String tag) { return tags.add(tag); }

	public boolean removeScoreboardTag(String tag) { return tags.remove(tag); }

	public Location getLocation() { return vehicle == null ? loc.clone() : vehicle.getLocation(); }

	public World getWorld() { return loc.world; }

	public BoundingBox getBoundingBox() { return new BoundingBox(getLocation(), 0.3, 0.3, 1.8); }

	public List<Entity> getNearbyEntities(double x, double y, double z) {
		BoundingBox box = new BoundingBox(getLocation().add(0, -y, 0), x, z, 2 * y);
		return loc.world.entities.stream().filter(e -> e != this && box.contains(e.getLocation().x, e.getLocation().y, e.getLocation().z))
				.collect(Collectors.toList());
	}

	public void setVelocity(Vector velocity) { this.velocity = velocity; }

	public boolean isDead() { return dead; }

	public boolean isValid() { return !dead; }

	public void remove() {
		dead = true;
		loc.world.entities.remove(this);
		if (passenger != null) {
			passenger.loc = getLocation();
			passenger.vehicle = null;
		}
	}

	/**
	 * Holds one passenger and never refuses; Bukkit keeps a list.
	 */
	public boolean addPassenger(Entity e) {
		if (e.vehicle != null) e.vehicle.passenger = null;
		passenger = e;
		e.vehicle = this;
		return true;
	}

	public Entity getPassenger() { return passenger; }

	/**
	 * Ignored here, as are setSilent, setAI, the health setters and addPotionEffect; Bukkit
	 * applies each of them.
	 */
	public void setGravity(boolean gravity) {}

	public void setSilent(boolean silent) {}

	public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

	public void setAI(boolean ai) {}

	public void setMaxHealth(double health) {}

	public void setHealth(double health) {}

	public void addPotionEffect(PotionEffect effect) {}
}
