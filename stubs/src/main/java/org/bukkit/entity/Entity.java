// Stand-in for the Bukkit 1.8 API: an entity in a world.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

/**
 * Declares fewer methods than Bukkit's Entity, which also has health-free members such as
 * getUniqueId.
 */
public interface Entity {
    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void remove();

    void setCustomName(String name);

    void setCustomNameVisible(boolean visible);

    List<Entity> getNearbyEntities(double x, double y, double z);

    void setVelocity(Vector velocity);

    boolean isOnGround();
}
