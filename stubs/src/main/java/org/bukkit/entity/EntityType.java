// Stand-in for the Bukkit 1.8 API: the entity types the plug-in spawns.
package org.bukkit.entity;

public enum EntityType {
    CHICKEN, HORSE, PIG, SHEEP, SPIDER, WOLF
}
