// Stand-in for the Bukkit 1.8 API: a thrown or shot entity.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Projectile extends Entity {
    ProjectileSource getShooter();
}
