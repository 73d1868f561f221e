// Spigot stand-in.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

public class Location {
	public World world;
	public double x, y, z;
	public float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world; this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch;
	}

	public Location add(double x, double y, double z) { this.x += x; this.y += y; this.z += z; return this; }

	public Location subtract(double x, double y, double z) { return add(-x, -y, -z); }

	public World getWorld() { return world; }

	public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public Vector getDirection() {
		double p = Math.toRadians(pitch), r = Math.toRadians(yaw);
		return new Vector(-Math.cos(p) * Math.sin(r), -Math.sin(p), Math.cos(p) * Math.cos(r));
	}

	/**
	 * Ignores worlds here; Bukkit throws when the two locations are in different worlds.
	 */
	public double distance(Location o) { return Math.hypot(x - o.x, Math.hypot(y - o.y, z - o.z)); }

	public double getX() { return x; }

	public double getY() { return y; }

	public double getZ() { return z; }

	public void setY(double y) { this.y = y; }

	public float getYaw() { return yaw; }

	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }
}
