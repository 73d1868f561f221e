// Spigot stand-in: air unless placed.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	public Material type = Material.AIR;

	public Material getType() { return type; }
}
