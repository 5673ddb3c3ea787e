// Stand-in for CraftBukkit v1_8_R3: an ender pearl a player threw.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.projectiles.ProjectileSource;

public class CraftEnderPearl extends CraftEntity implements EnderPearl {
    private final Player shooter;

    public CraftEnderPearl(Player shooter) {
        super(shooter.getLocation());
        this.shooter = shooter;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }
}
