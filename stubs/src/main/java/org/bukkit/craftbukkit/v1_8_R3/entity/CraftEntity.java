// Stand-in for CraftBukkit v1_8_R3: an entity in a world of the stand-in server.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

/**
 * Only a location and an id; velocity and name-tag visibility are ignored, unlike CraftBukkit.
 */
public class CraftEntity implements Entity {
    private static int lastId;
    private final int id = ++lastId;
    protected Location location;
    private String customName;

    public CraftEntity(Location location) {
        this.location = location.clone();
    }

    public int getEntityId() {
        return id;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public World getWorld() {
        return location.getWorld();
    }

    /** Moves within the world, as walking does. */
    public void moveTo(Location to) {
        location.setX(to.getX());
        location.setY(to.getY());
        location.setZ(to.getZ());
        location.setYaw(to.getYaw());
        location.setPitch(to.getPitch());
    }

    @Override
    public boolean teleport(Location to) {
        World from = getWorld();
        location = to.clone();
        if (from != to.getWorld()) {
            from.getEntities().remove(this);
            to.getWorld().getEntities().add(this);
        }
        return true;
    }

    @Override
    public void remove() {
        getWorld().getEntities().remove(this);
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
    }

    @Override
    public void setCustomNameVisible(boolean visible) {
    }

    /** The other entities of this world within the given distance on each axis. */
    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        List<Entity> near = new ArrayList<Entity>();
        for (Entity entity : getWorld().getEntities()) {
            Location at = entity.getLocation();
            if (entity != this && Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                near.add(entity);
            }
        }
        return near;
    }

    @Override
    public void setVelocity(Vector velocity) {
    }

    @Override
    public boolean isOnGround() {
        // Fixed at true; CraftBukkit reads the handle's ground flag.
        return true;
    }

    @Override
    public String toString() {
        return "#" + id + (customName != null ? " \"" + customName + "\"" : "") + " at " + location;
    }
}
