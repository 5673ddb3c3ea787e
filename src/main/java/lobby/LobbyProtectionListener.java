/*
 * Toggles a per-player shield when a player right-clicks with one specific named item, and removes
 * it when that player quits. Turning the shield on adds the player's name to
 * HubHelper.shieldPlayers, sends the configured prefix and on-message, and starts a repeating
 * PushTask stored in HubHelper.shieldTasks under that name. Turning it off reverses those steps.
 */
package lobby;

import java.io.File;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

import app.effects.HubHelper;

public class LobbyProtectionListener implements Listener {

  /**
   * The config file is read only once, when the listener is constructed, so later edits to it are
   * not picked up by this instance.
   */
  File  configFile    = new File("plugins//zLobby//config.yml");
  YamlConfiguration config        = YamlConfiguration.loadConfiguration(configFile);
  String    prefix        = (String) config.get("Config.Prefix");
  String    protectionOn       = (String) config.get("Config.Messages.Protectionon");
  String    protectionOff   = (String) config.get("Config.Messages.Protectionoff");

  /**
   * Static, so every instance schedules its tasks with the plugin passed to the most recently
   * constructed listener.
   */
  public static Plugin plugin;

  HashMap<String,BukkitRunnable> tasks = new HashMap<String,BukkitRunnable>();

  public LobbyProtectionListener(Plugin plugin)
  {
    LobbyProtectionListener.plugin = plugin;
  }

  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    if ((event.getAction() == Action.RIGHT_CLICK_BLOCK) | (event.getAction() == Action.RIGHT_CLICK_AIR)) {
      try {
        if (event.getItem().getItemMeta().getDisplayName().equalsIgnoreCase("§8» §5Schild")) {
          Player p = event.getPlayer();
          // Cancelling stops the item's normal right-click use.
          event.setCancelled(true);
          // Membership in shieldPlayers decides the toggle: a first click turns the shield on and
          // the next click turns it off.
          if (!HubHelper.shieldPlayers.contains(p.getName())) {
            HubHelper.shieldPlayers.add(p.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', protectionOn));
            HubHelper.shieldTasks.put(p.getName(), new PushTask(this, p));
            // A delay of 0 runs the task at once, then every 2 server ticks, which is ten runs a
            // second at 20 ticks per second.
            HubHelper.shieldTasks.get(p.getName()).runTaskTimer(plugin, 0L, 2L);
          } else {
            HubHelper.shieldPlayers.remove(p.getName());
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', protectionOff));
            // The map entry is this code's only handle on the repeating task, so it is cancelled
            // before the entry is removed.
            HubHelper.shieldTasks.get(p.getName()).cancel();
            HubHelper.shieldTasks.remove(p.getName());
          }
        }
      } catch (Exception e) {
        // no item in hand or item without a display name
      }
    }
  }

  @EventHandler
  public void onPlayerQuit(PlayerQuitEvent event) {
    Player p = event.getPlayer();
    // Clearing both shared collections means a rejoining player starts with the shield off.
    if (HubHelper.shieldTasks.containsKey(p.getName())) {
      HubHelper.shieldTasks.remove(p.getName()).cancel();
      HubHelper.shieldPlayers.remove(p.getName());
    }
    tasks.remove(p);
  }
}
