/*
 * Handles /coins for players by reading the chat prefix from the zLobby config file and replying
 * with the player's point total from the PointsAPI plugin.
 */
package app.lobby;

import java.io.File;

import me.BukkitPVP.PointsAPI.PointsAPI;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CoinsCommand implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The plugin is looked up by name and cast on every call, and the config is reloaded from
		// disk each time, so prefix edits show up without a restart.
		PointsAPI API = (PointsAPI) Bukkit.getPluginManager().getPlugin("PointsAPI");
		if (!(sender instanceof Player)) {
			System.out.println("Bist du behindert oder so ???");
			return true;
		}
		Player p = (Player) sender;
		File file = new File("plugins//zLobby//config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            
		String prefix = (String) cfg.get("Config.Prefix");
		
		if (args.length == 0 && cmd.getName().equalsIgnoreCase("coins")) {
			p.sendMessage("§a§l" + prefix + " §8» " + API.getPoints(p));
		}
		return true;
	}

}
