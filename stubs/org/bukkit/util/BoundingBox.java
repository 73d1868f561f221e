// Spigot stand-in: half-widths x, z; feet up to height.
package org.bukkit.util;

import org.bukkit.Location;

public class BoundingBox {
	Location at;
	double x, z, height;

	public BoundingBox(Location at, double x, double z, double height) { this.at = at; this.x = x; this.z = z; this.height = height; }

	public boolean contains(double x, double y, double z) {
		return Math.abs(x - at.x) <= this.x && Math.abs(z - at.z) <= this.z && y >= at.y && y <= at.y + height;
	}
}
