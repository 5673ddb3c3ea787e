// Stand-in for the Bukkit 1.8 API: a player drops the item in hand.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
    public PlayerDropItemEvent(Player player) {
        super(player);
    }
}
