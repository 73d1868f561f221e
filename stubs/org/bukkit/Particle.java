// Spigot stand-in.
package org.bukkit;

public enum Particle { BLOCK_CRACK }
