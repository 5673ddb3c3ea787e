// Stand-in for the Bukkit 1.8 API: an entity is about to take damage.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityDamageEvent extends EntityEvent implements Cancellable {
    public EntityDamageEvent(Entity entity) {
        super(entity);
    }
}
