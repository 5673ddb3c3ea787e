// Stand-in for the server internals of CraftBukkit v1_8_R3: a creature's path finder, walking straight to its target.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;

public class NavigationAbstract {
    /** Blocks walked per tick at speed 1. */
    private static final double STEP = 0.25;
    private double x;
    private double y;
    private double z;
    private double speed;
    private boolean walking;

    /** Sets the point the creature walks to from the next tick on. */
    public boolean a(double x, double y, double z, double speed) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.speed = speed;
        walking = true;
        return true;
    }

    /** One tick of walking: moves the location towards the target, up to it. */
    public void step(Location location) {
        if (!walking) {
            return;
        }
        double dx = x - location.getX();
        double dy = y - location.getY();
        double dz = z - location.getZ();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double part = Math.min(1, speed * STEP / distance);
        location.add(dx * part, dy * part, dz * part);
        walking = part < 1;
    }
}
