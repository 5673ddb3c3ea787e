/*
 * Replies to any sender, console included, with the configured prefix, then the online player
 * count over the server maximum, then a configured label.
 */
package app.lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;

public class ListCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        File config = new File("plugins//zLobby//config.yml");
        YamlConfiguration userConfig = YamlConfiguration.loadConfiguration(config);

        String prefix = (String) userConfig.get("Config.Prefix");
        String list = (String) userConfig.get("Config.Messages.List");

        int players = Bukkit.getOnlinePlayers().size();
        int maxplayers = Bukkit.getMaxPlayers();

        // With 5 players online and a maximum of 20, the body becomes "5/20 " plus the label, and
        // any & codes in the label are translated.
        sender.sendMessage("§a§l" + prefix + " §8» §a" + ChatColor.translateAlternateColorCodes('&', players + "/" + maxplayers + " " + list));
        return true;
    }
}
