// Spigot stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public class ItemStack {
	public Material type;
	public Map<String, String> tag = new HashMap<>();

	public ItemStack(Material type) { this.type = type; }
}
