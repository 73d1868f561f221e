// Spigot stand-in: run(ticks) plays ticks of 50 ms.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	long tick;
	int ids;
	Map<Integer, BukkitTask> tasks = new LinkedHashMap<>();

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) { return scheduleSyncDelayedTask(plugin, task, 0); }

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) { return runTaskTimer(plugin, task, delay, 0).id; }

	public BukkitTask runTaskTimer(JavaPlugin plugin, Runnable task, long delay, long period) {
		BukkitTask t = new BukkitTask(++ids, task, tick + delay, period);
		tasks.put(t.id, t);
		return t;
	}

	public void cancelTask(int id) { tasks.remove(id); }

	public void run(int ticks) throws InterruptedException {
		for (int i = 0; i < ticks; i++) {
			// Sleeps for real, so System.currentTimeMillis advances about 50 ms per tick.
			Thread.sleep(50);
			tick++;
			for (BukkitTask t : new ArrayList<>(tasks.values())) {
				if (t.next > tick || !tasks.containsKey(t.id)) continue;
				if (t.period > 0) t.next += t.period; else tasks.remove(t.id);
				t.task.run();
			}
		}
	}
}
