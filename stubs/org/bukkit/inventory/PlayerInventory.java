// Spigot stand-in.
package org.bukkit.inventory;

public class PlayerInventory {
	public ItemStack[] items = new ItemStack[36];
	public int held;

	/**
	 * Gives null for an empty slot; Bukkit gives air.
	 */
	public ItemStack getItemInMainHand() { return items[held]; }

	public ItemStack getItem(int slot) { return items[slot]; }
}
