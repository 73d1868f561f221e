// Spigot stand-in (NMS).
package net.minecraft.server.v1_16_R3;

public class ItemStack {
	NBTTagCompound tag;

	public ItemStack(NBTTagCompound tag) { this.tag = tag; }

	public NBTTagCompound getTag() { return tag; }
}
