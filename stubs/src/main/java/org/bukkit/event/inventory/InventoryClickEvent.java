// Stand-in for the Bukkit 1.8 API: a click on a slot; getInventory() is the open (top) inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
    private final HumanEntity who;
    private final Inventory inventory;
    private final ItemStack current;

    public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack current) {
        this.who = who;
        this.inventory = inventory;
        this.current = current;
    }

    public HumanEntity getWhoClicked() {
        return who;
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** An empty slot holds air. */
    public ItemStack getCurrentItem() {
        return current;
    }
}
