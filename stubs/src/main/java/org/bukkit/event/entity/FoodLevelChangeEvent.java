// Stand-in for the Bukkit 1.8 API: a player's food level is about to change.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {
    public FoodLevelChangeEvent(Player player) {
        super(player);
    }
}
