// Spigot stand-in.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

/**
 * A tag map only, with no material.
 */
public class ItemStack {
	public Map<String, String> tag = new HashMap<>();
}
