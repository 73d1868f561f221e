// Spigot stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.boss.BossBar;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity {
	public PlayerInventory inventory = new PlayerInventory();
	public boolean sneaking, online = true;
	public BossBar bossBar;

	public PlayerInventory getInventory() { return inventory; }

	public boolean isSneaking() { return sneaking; }

	public boolean isOnline() { return online; }

	/**
	 * Silent here; Bukkit plays the sound to this player.
	 */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {}

	public void scroll(int slot) {
		PlayerItemHeldEvent e = new PlayerItemHeldEvent(this, inventory.held, slot);
		Bukkit.getPluginManager().callEvent(e);
		// the client resets a cancelled pick and sends its old slot back
		if (e.cancelled) Bukkit.getPluginManager().callEvent(new PlayerItemHeldEvent(this, inventory.held, inventory.held));
		else inventory.held = slot;
	}
}
