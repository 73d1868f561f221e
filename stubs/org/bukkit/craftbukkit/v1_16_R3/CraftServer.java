// Spigot stand-in (CraftBukkit); main plays a session.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer {
	public List<World> worlds = Collections.singletonList(new World());
	public PluginManager pluginManager = new PluginManager();
	public BukkitScheduler scheduler = new BukkitScheduler();
	public JavaPlugin plugin;

	public static CraftServer start() throws Exception {
		CraftServer server = Bukkit.server = new CraftServer();
		Properties yml = new Properties();
		// Reads only the main key, as properties, and loads only that one plugin; CraftBukkit
		// loads every plugin jar.
		yml.load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		return server;
	}

	/**
	 * Scheduled tasks are left running here, unlike a Bukkit plugin disable.
	 */
	public void stop() { plugin.onDisable(); }

	public static void main(String[] args) throws Exception {
		CraftServer server = start();
		World w = server.worlds.get(0);
		Player p = (Player) w.spawnEntity(new Location(w, 0, 64, 0, -90, 0), EntityType.PLAYER);
		p.inventory.items[0] = new ItemStack();
		p.inventory.items[0].tag.put("CNBT", "GravityGun");
		Entity mob = w.spawnEntity(new Location(w, 3, 64, 0, 0, 0), EntityType.ZOMBIE);
		PlayerInteractEvent click = new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR, EquipmentSlot.HAND);
		server.pluginManager.callEvent(click);
		server.scheduler.run(5);
		System.out.println("click: " + p.bossBar.title);
		p.sneaking = true;
		p.scroll(1);
		server.scheduler.run(5);
		System.out.println("scroll: " + p.bossBar.title);
		server.pluginManager.callEvent(click);
		server.scheduler.run(3);
		System.out.println("left click: thrown at " + mob.velocity.x);
		server.stop();
	}
}
