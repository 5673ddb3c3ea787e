// Stand-in for the Bukkit 1.8 API: a player earns an achievement.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

public class PlayerAchievementAwardedEvent extends PlayerEvent implements Cancellable {
    public PlayerAchievementAwardedEvent(Player player) {
        super(player);
    }
}
