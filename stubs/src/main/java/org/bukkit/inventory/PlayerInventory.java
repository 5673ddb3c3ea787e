// Stand-in for the Bukkit 1.8 API: a player's 36 slots (0 to 8 the hotbar) and its boots.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
    private ItemStack boots;
    private int heldSlot;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    public ItemStack getBoots() {
        return boots;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    /** An empty hand holds air. */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setItemInHand(ItemStack item) {
        setItem(heldSlot, item);
    }
}
