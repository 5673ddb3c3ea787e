/*
 * Answers the help command for players with a framed list of the lobby commands. The server name
 * and each command's description come from the zLobby config file, which is reloaded from disk on
 * every call.
 */
package app.lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HelpCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Console senders only get a line on standard output, and the command still reports
        // success by returning true.
        if (!(sender instanceof Player)) {
            System.out.println("Bist du behindert oder so ???");
            return true;
        }
        Player p = (Player) sender;
        File config = new File("plugins/zLobby/config.yml");
        YamlConfiguration userConfig = YamlConfiguration.loadConfiguration(config);
        String serverName = (String) userConfig.get("Config.ServerName");
        String Coins = (String) userConfig.get("Config.Messages.Help.Coins");
        String List = (String) userConfig.get("Config.Messages.Help.List");
        String Ping = (String) userConfig.get("Config.Messages.Help.Ping");
        String Hub = (String) userConfig.get("Config.Messages.Help.Hub");
        // Any argument suppresses all output; only a bare command prints the list.
        if (args.length == 0) {
            p.sendMessage("§a----------------------------------------------------------------------------------------------------------------------");
            p.sendMessage(serverName + "");
            // Descriptions may use & colour codes, which translateAlternateColorCodes turns into
            // section-sign codes. The server name line above is sent without that translation.
            p.sendMessage("§a/coins §8| " + ChatColor.translateAlternateColorCodes('&', Coins));
            p.sendMessage("§a/list §8| " + ChatColor.translateAlternateColorCodes('&', List));
            p.sendMessage("§a/ping §8| " + ChatColor.translateAlternateColorCodes('&', Ping));
            p.sendMessage("§a/hub §8| " + ChatColor.translateAlternateColorCodes('&', Hub));
            p.sendMessage("§a----------------------------------------------------------------------------------------------------------------------");
        }

        return true;
    }

}
