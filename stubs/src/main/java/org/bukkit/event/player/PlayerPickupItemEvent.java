// Stand-in for the Bukkit 1.8 API: a player picks up an item from the ground.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
    private final ItemStack item;

    public PlayerPickupItemEvent(Player player, ItemStack item) {
        super(player);
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }
}
