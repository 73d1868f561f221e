// Spigot stand-in.
package org.bukkit.entity;

public class Silverfish extends Entity {}
