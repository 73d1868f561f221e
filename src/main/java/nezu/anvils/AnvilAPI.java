/*
 * Two static helpers: one queues a task on the server scheduler under the Items plugin, the other
 * reads the server's package version.
 */
package nezu.anvils;

import nezu.item.Items;

import org.bukkit.Bukkit;

public class AnvilAPI {

	public static void sync(Runnable run) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(Items.getInstance(), run);
	}

	public static String getVersionAPI() {
		// Index 3 of "org.bukkit.craftbukkit.v1_16_R3" split on dots is "v1_16_R3".
		return Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
	}
}
