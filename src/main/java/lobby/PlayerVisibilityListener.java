/*
 * Toggles whether a player sees the other online players when they interact while holding a blaze
 * rod or stick. Each interaction reloads the config to build both display items, then uses the
 * shared name list to choose the direction. It swaps the item in hotbar slot 1 so the held item
 * matches the new state. A quit clears the player's entry.
 */
package lobby;

import java.io.File;
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class PlayerVisibilityListener implements Listener {
   /**
    * Names of players who currently have everyone hidden; a name's presence is the only record of
    * that state.
    */
   ArrayList hiddenPlayers = new ArrayList();
   public static Plugin plugin;

   @EventHandler
   public void onPlayerInteract(PlayerInteractEvent event) {
      // Read fresh on every interaction, so edits to the message texts show up without a reload,
      // at the cost of a file read per click.
      YamlConfiguration messages = YamlConfiguration.loadConfiguration(new File("plugins//zLobby//config.yml"));
      String Playervisible = (String)messages.get("Config.Messages.Playervisible");
      String Playerhide = (String)messages.get("Config.Messages.Playerhide");
      ItemStack VisibilityOn2 = new ItemStack(Material.BLAZE_ROD);
      ItemMeta VisibilityOn2m = VisibilityOn2.getItemMeta();
      VisibilityOn2m.setDisplayName("§7» " + ChatColor.translateAlternateColorCodes('&', Playervisible));
      VisibilityOn2.setItemMeta(VisibilityOn2m);
      ItemStack VisibilityOff2 = new ItemStack(Material.STICK);
      ItemMeta VisibilityOff2m = VisibilityOff2.getItemMeta();
      VisibilityOff2m.setDisplayName("§7» " + ChatColor.translateAlternateColorCodes('&', Playerhide));
      VisibilityOff2.setItemMeta(VisibilityOff2m);
      Player p = event.getPlayer();
      // Any interaction with either item in hand toggles, regardless of its display name or which
      // click was made.
      if (p.getItemInHand().getType() == Material.BLAZE_ROD || p.getItemInHand().getType() == Material.STICK) {
         // A listed name means others are hidden now, so this branch reverses it: remove the name,
         // show everyone, and give back the blaze rod.
         if (this.hiddenPlayers.contains(p.getName())) {
            this.hiddenPlayers.remove(p.getName());

            for (Player temp : Bukkit.getOnlinePlayers()) {
               p.showPlayer(temp);
               p.playSound(p.getLocation(), Sound.LEVEL_UP, 10.0F, 5.0F);
               p.getInventory().setItem(1, VisibilityOn2);
            }
         } else {
            // The name is recorded before hiding, and slot 1 becomes the stick, which the check
            // above also accepts, so the next click shows players again.
            this.hiddenPlayers.add(p.getName());

            for (Player temp : Bukkit.getOnlinePlayers()) {
               p.hidePlayer(temp);
               p.playSound(p.getLocation(), Sound.ANVIL_LAND, 3.0F, 2.0F);
               p.getInventory().setItem(1, VisibilityOff2);
            }
         }
      }

   }

   // A player joins seeing everyone with the blaze rod, so the hidden state ends with the quit.
   @EventHandler
   public void onPlayerQuit(PlayerQuitEvent event) {
      this.hiddenPlayers.remove(event.getPlayer().getName());
   }

   public PlayerVisibilityListener(Plugin plugin) {
   }
}
