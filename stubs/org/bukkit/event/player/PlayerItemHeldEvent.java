// Spigot stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerItemHeldEvent {
	Player player;
	int previous, slot;
	/**
	 * A public field here; Bukkit exposes isCancelled.
	 */
	public boolean cancelled;

	public PlayerItemHeldEvent(Player player, int previous, int slot) { this.player = player; this.previous = previous; this.slot = slot; }

	public Player getPlayer() { return player; }

	public int getPreviousSlot() { return previous; }

	public int getNewSlot() { return slot; }

	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
