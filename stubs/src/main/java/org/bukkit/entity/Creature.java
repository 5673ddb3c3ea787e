// Stand-in for the Bukkit 1.8 API: a creature that can walk to a target.
package org.bukkit.entity;

public interface Creature extends Entity {
}
