// Stand-in for the Bukkit 1.8 API: an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    private final double damage;

    public EntityDamageEvent(Entity entity, double damage) {
        super(entity);
        this.damage = damage;
    }

    public double getDamage() {
        return damage;
    }
}
