// Stand-in for the Bukkit 1.8 API: a block at a position.
package org.bukkit.block;

import org.bukkit.Location;

public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
