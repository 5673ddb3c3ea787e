/*
 * Runs one tick after a pearl throw, replacing the shooter's held item with a placeholder named
 * from the listener's configured message, then starting the delayed pearl return.
 */
package lobby;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

class RestoreItemTask implements Runnable {
    final EnderPearlListener listener;

    RestoreItemTask(EnderPearlListener pearlListener) {
        this.listener = pearlListener;
    }

    @Override public void run() {
        // Placeholder item shown in hand until the ender pearl is given back
        ItemStack placeholderItem = new ItemStack(Material.FIREWORK_CHARGE);
        ItemMeta meta = placeholderItem.getItemMeta();

        // The '&' codes in the configured text become colour codes.
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&',
            this.listener.enderpearlMessage));
        placeholderItem.setItemMeta(meta);

        this.listener.player.getInventory().setItemInHand(placeholderItem);
        // Called after the swap, so the return is scheduled only once the placeholder is in hand.
        this.listener.giveEnderPearl();
    }
}
