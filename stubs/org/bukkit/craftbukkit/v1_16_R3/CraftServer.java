// Spigot stand-in (CraftBukkit): one world, the plug-in plugin.yml names; main plays a session.
package org.bukkit.craftbukkit.v1_16_R3;

import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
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
		yml.load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		server.plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		return server;
	}

	public void stop() { plugin.onDisable(); }

	public static void main(String[] args) throws Exception {
		CraftServer server = start();
		World w = server.worlds.get(0);
		Player p = (Player) w.spawnEntity(new Location(w, 0, 64, 0, -90, 0), EntityType.PLAYER);
		p.inventory.items[0] = new ItemStack(Material.BLAZE_ROD);
		p.inventory.items[0].tag.put("CNBT", "GravityGun");
		Entity mob = w.spawnEntity(new Location(w, 3, 64, 0, 0, 0), EntityType.ZOMBIE);
		server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
		server.scheduler.run(5);
		System.out.println("click, zombie 3 ahead rides a " + mob.vehicle.getType() + at(mob, p));
		p.sneaking = true;
		p.scroll(1);
		server.scheduler.run(5);
		System.out.println("sneak, scroll on" + at(mob, p));
		server.pluginManager.callEvent(new PlayerInteractEvent(p, Action.LEFT_CLICK_AIR));
		server.scheduler.run(3);
		System.out.printf("left click: velocity %.2f %.2f %.2f%n", mob.velocity.x, mob.velocity.y, mob.velocity.z);
		server.stop();
	}

	static String at(Entity e, Player p) {
		Location l = e.getLocation();
		return String.format(": at %.2f %.2f %.2f, %s", l.x, l.y, l.z, p.bossBar.title);
	}
}
