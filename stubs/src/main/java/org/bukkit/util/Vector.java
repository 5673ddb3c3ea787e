// Stand-in for the Bukkit 1.8 API: a mutable 3D vector.
package org.bukkit.util;

public class Vector {
    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    public Vector multiply(double m) {
        x *= m;
        y *= m;
        z *= m;
        return this;
    }

    public Vector normalize() {
        return multiply(1 / Math.sqrt(x * x + y * y + z * z));
    }

    /**
     * Separates with spaces, where Bukkit's Vector uses commas.
     */
    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
