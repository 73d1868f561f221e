// Spigot stand-in.
package org.bukkit.boss;

import org.bukkit.entity.Player;

public class BossBar {
	public String title;
	public boolean visible;

	/**
	 * Starts hidden here, while a Bukkit bar starts visible.
	 */
	public BossBar(String title) { this.title = title; }

	public void setTitle(String title) { this.title = title; }

	public void setProgress(double progress) {}

	public void setVisible(boolean visible) { this.visible = visible; }

	public void addPlayer(Player p) { p.bossBar = this; }

	public void removeAll() {}
}
