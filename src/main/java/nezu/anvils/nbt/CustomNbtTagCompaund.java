/*
 * Reads string entries from an item's NBT compound through reflection. A static block resolves the
 * version-specific CraftItemStack and NMS methods once. fromItemStack converts the item and keeps
 * its tag, and contains and getString then query that tag.
 */
package nezu.anvils.nbt;

import java.lang.reflect.Method;

import nezu.anvils.AnvilAPI;

import org.bukkit.inventory.ItemStack;

public class CustomNbtTagCompaund {
	Object tag;
	/**
	 * Resolved once, by the static block below, for the version that AnvilAPI reports.
	 */
	static Method asNMSCopy, getTag, hasKey, getString;

	static {
		try {
			String version = AnvilAPI.getVersionAPI();
			asNMSCopy = Class.forName("org.bukkit.craftbukkit." + version + ".inventory.CraftItemStack").getMethod("asNMSCopy", ItemStack.class);
			getTag = Class.forName("net.minecraft.server." + version + ".ItemStack").getMethod("getTag");
			Class<?> classNBT = Class.forName("net.minecraft.server." + version + ".NBTTagCompound");
			hasKey = classNBT.getMethod("hasKey", String.class);
			getString = classNBT.getMethod("getString", String.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static CustomNbtTagCompaund fromItemStack(ItemStack item) throws Exception {
		CustomNbtTagCompaund comp = new CustomNbtTagCompaund();
		// The tag is null for an item without NBT, so contains returns false for it.
		comp.tag = getTag.invoke(asNMSCopy.invoke(null, item));
		return comp;
	}

	public boolean contains(String key) throws Exception {
		return tag != null && (boolean) hasKey.invoke(tag, key);
	}

	public CustomNbtTagString getString(String key) throws Exception {
		// Does no null check on tag, so call contains first.
		return new CustomNbtTagString((String) getString.invoke(tag, key));
	}
}
