// Spigot stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class PlayerInteractAtEntityEvent {
	Player player;
	Entity clicked;

	public PlayerInteractAtEntityEvent(Player player, Entity clicked) { this.player = player; this.clicked = clicked; }

	public Player getPlayer() { return player; }

	public Entity getRightClicked() { return clicked; }
}
