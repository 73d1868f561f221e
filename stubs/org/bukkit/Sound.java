// Spigot stand-in.
package org.bukkit;

public enum Sound { BLOCK_BAMBOO_PLACE, ENTITY_PLAYER_ATTACK_CRIT }
