// Stand-in for the Bukkit 1.8 API: a player is about to move; it still stands at the old place.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
    public PlayerMoveEvent(Player player) {
        super(player);
    }
}
