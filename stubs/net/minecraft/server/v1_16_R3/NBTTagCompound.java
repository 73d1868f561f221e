// Spigot stand-in (NMS).
package net.minecraft.server.v1_16_R3;

import java.util.Map;

public class NBTTagCompound {
	Map<String, String> tags;

	public NBTTagCompound(Map<String, String> tags) { this.tags = tags; }

	public boolean hasKey(String key) { return tags.containsKey(key); }

	public String getString(String key) { return tags.getOrDefault(key, ""); }
}
