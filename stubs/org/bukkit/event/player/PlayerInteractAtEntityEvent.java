// Spigot stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;

/**
 * Has no clicked position or cancel state, unlike Bukkit.
 */
public class PlayerInteractAtEntityEvent {
	Player player;
	Entity clicked;
	EquipmentSlot hand;

	public PlayerInteractAtEntityEvent(Player player, Entity clicked, EquipmentSlot hand) { this.player = player; this.clicked = clicked; this.hand = hand; }

	public Player getPlayer() { return player; }

	public Entity getRightClicked() { return clicked; }

	public EquipmentSlot getHand() { return hand; }
}
