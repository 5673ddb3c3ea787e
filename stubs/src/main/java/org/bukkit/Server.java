// Stand-in for the Bukkit 1.8 API: the server as plug-ins see it.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares far fewer methods than Bukkit's Server interface.
 */
public interface Server {
    CommandSender getConsoleSender();

    BukkitScheduler getScheduler();

    PluginManager getPluginManager();

    World getWorld(String name);

    List<World> getWorlds();

    Collection<? extends Player> getOnlinePlayers();

    int getMaxPlayers();

    ScoreboardManager getScoreboardManager();

    OfflinePlayer getOfflinePlayer(String name);

    void reload();

    HelpMap getHelpMap();

    Inventory createInventory(InventoryHolder owner, int size, String title);
}
