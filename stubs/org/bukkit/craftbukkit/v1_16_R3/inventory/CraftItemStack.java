// Spigot stand-in (CraftBukkit).
package org.bukkit.craftbukkit.v1_16_R3.inventory;

import net.minecraft.server.v1_16_R3.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
	public static net.minecraft.server.v1_16_R3.ItemStack asNMSCopy(ItemStack item) {
		// Shares the item's map; CraftBukkit copies it.
		return new net.minecraft.server.v1_16_R3.ItemStack(item.tag.isEmpty() ? null : new NBTTagCompound(item.tag));
	}
}
