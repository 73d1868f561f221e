// Spigot stand-in.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftSilverfish;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class World {
	public List<Entity> entities = new ArrayList<>();
	Map<String, Block> blocks = new HashMap<>();

	public <T extends Entity> Collection<T> getEntitiesByClass(Class<T> c) {
		return entities.stream().filter(c::isInstance).map(c::cast).collect(Collectors.toList());
	}

	/**
	 * Shows nothing in this stub.
	 */
	public <T> void spawnParticle(Particle particle, Location loc, int count, double dx, double dy, double dz, double speed, T data) {}

	public Entity spawnEntity(Location loc, EntityType type) {
		// Bukkit refuses to spawn a PLAYER, while this stub builds a Player.
		Entity e = type == EntityType.SILVERFISH ? new CraftSilverfish() : type == EntityType.PLAYER ? new Player() : new Entity();
		e.type = type;
		e.loc = loc.clone();
		entities.add(e);
		return e;
	}

	public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block()); }
}
