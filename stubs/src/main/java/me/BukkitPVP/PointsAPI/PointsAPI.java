// Stand-in for the PointsAPI plug-in: keeps each player's points in plugins/PointsAPI/points.yml, keyed by player name.
package me.BukkitPVP.PointsAPI;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PointsAPI extends JavaPlugin {

    /** Read from the data file on each call; 0 for a player it has no entry for. */
    public int getPoints(Player player) {
        return (int) YamlConfiguration.loadConfiguration(new File(getDataFolder(), "points.yml")).getDouble(player.getName());
    }
}
