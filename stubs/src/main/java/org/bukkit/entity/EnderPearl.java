// Stand-in for the Bukkit 1.8 API: a thrown ender pearl.
package org.bukkit.entity;

public interface EnderPearl extends Projectile {
}
