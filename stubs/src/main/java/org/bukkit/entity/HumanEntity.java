// Stand-in for the Bukkit 1.8 API: a human entity, the one who clicks in inventories.
package org.bukkit.entity;

import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permissible;

public interface HumanEntity extends Entity, Permissible, InventoryHolder {
    PlayerInventory getInventory();
}
