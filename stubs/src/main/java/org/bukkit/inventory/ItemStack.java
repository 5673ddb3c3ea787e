// Stand-in for the Bukkit 1.8 API: a stack of items; its meta is copied in and out.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Equal only to itself here, unlike Bukkit, where equals compares type, amount, durability and
 * meta.
 */
public class ItemStack {
    private final Material type;
    private final int amount;
    private final short damage;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.damage = damage;
    }

    public Material getType() {
        return type;
    }

    /** Air has no meta. */
    public ItemMeta getItemMeta() {
        return type == Material.AIR ? null : meta.clone();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta.clone();
        return true;
    }

    @Override
    public String toString() {
        String name = meta.getDisplayName();
        return type + (damage != 0 ? ":" + damage : "") + (amount != 1 ? " x" + amount : "")
                + (name != null ? " \"" + name + "\"" : "") + (meta.getLore() != null ? " " + meta.getLore() : "");
    }
}
