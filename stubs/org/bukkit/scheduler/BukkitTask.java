// Spigot stand-in.
package org.bukkit.scheduler;

/**
 * Has no cancel(), unlike Bukkit.
 */
public class BukkitTask {
	int id;
	Runnable task;
	long next, period;

	BukkitTask(int id, Runnable task, long next, long period) { this.id = id; this.task = task; this.next = next; this.period = period; }

	public int getTaskId() { return id; }
}
