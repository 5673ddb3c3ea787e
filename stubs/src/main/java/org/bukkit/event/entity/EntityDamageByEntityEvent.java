// Stand-in for the Bukkit 1.8 API: an entity is about to take damage from another.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        super(entity);
        this.damager = damager;
    }

    public Entity getDamager() {
        return damager;
    }
}
