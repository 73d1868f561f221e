// Spigot stand-in.
package org.bukkit;

import java.util.List;

import org.bukkit.block.data.BlockData;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {
	public static CraftServer server;

	public static CraftServer getServer() { return server; }

	public static PluginManager getPluginManager() { return server.pluginManager; }

	public static List<World> getWorlds() { return server.worlds; }

	public static BukkitScheduler getScheduler() { return server.scheduler; }

	public static BlockData createBlockData(Material material) { return new BlockData(); }

	/**
	 * Colour and style are ignored here; Bukkit applies them.
	 */
	public static BossBar createBossBar(String title, BarColor color, BarStyle style) { return new BossBar(title); }
}
