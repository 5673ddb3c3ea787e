// Stand-in for the Bukkit 1.8 API: a titled row of item slots.
package org.bukkit.inventory;

/**
 * A class here that takes any size, while Bukkit.createInventory requires a multiple of 9.
 */
public class Inventory {
    private final String name;
    private final ItemStack[] items;

    public Inventory(int size, String name) {
        this.name = name;
        this.items = new ItemStack[size];
    }

    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
