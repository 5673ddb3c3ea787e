// Stand-in for CraftBukkit v1_8_R3: a creature of the stand-in server, walking where its handle's path finder leads.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityCreature;

import org.bukkit.Location;
import org.bukkit.entity.Creature;
import org.bukkit.entity.EntityType;

public class CraftCreature extends CraftEntity implements Creature {
    private final EntityType type;
    private final EntityCreature handle = new EntityCreature();

    public CraftCreature(EntityType type, Location location) {
        super(location);
        this.type = type;
    }

    public EntityCreature getHandle() {
        return handle;
    }

    /** One server tick. */
    public void tick() {
        handle.getNavigation().step(location);
    }

    @Override
    public String toString() {
        return type + " " + super.toString();
    }
}
