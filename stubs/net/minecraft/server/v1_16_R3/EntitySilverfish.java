// Spigot stand-in (NMS).
package net.minecraft.server.v1_16_R3;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftSilverfish;

public class EntitySilverfish {
	CraftSilverfish bukkit;

	public EntitySilverfish(CraftSilverfish bukkit) { this.bukkit = bukkit; }

	public void setPosition(double x, double y, double z) {
		Location l = bukkit.loc;
		l.x = x; l.y = y; l.z = z;
	}

	/**
	 * Ignored here; NMS turns the head.
	 */
	public void setHeadRotation(float yaw) {}
}
