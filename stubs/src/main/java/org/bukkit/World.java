// Stand-in for the Bukkit 1.8 API: a world holding its players and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class World {
    private final String name;
    private final List<Entity> entities = new ArrayList<Entity>();
    private boolean pvp = true;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public boolean getPVP() {
        return pvp;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<Player>();
        for (Entity entity : entities) {
            if (entity instanceof Player) {
                players.add((Player) entity);
            }
        }
        return players;
    }

    /** Every player in this world sees the effect. */
    public void playEffect(Location location, Effect effect, int data) {
        for (Player player : getPlayers()) {
            player.playEffect(location, effect, data);
        }
    }

    public Entity spawnEntity(Location location, EntityType type) {
        Location at = location.clone();
        at.setWorld(this);
        Entity entity = new CraftCreature(type, at);
        entities.add(entity);
        return entity;
    }
}
