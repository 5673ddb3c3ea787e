// Stand-in for the Bukkit 1.8 API: a player picks up an item from the ground.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
    public PlayerPickupItemEvent(Player player) {
        super(player);
    }
}
