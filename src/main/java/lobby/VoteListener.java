/*
 * On a right-click while holding paper, reads the vote link, server name and message template from
 * the plugin's config file. It puts the server name into the template, plays a sound and sends the
 * message and link between blank lines.
 */
package lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class VoteListener implements Listener {

	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e){
		Player p = e.getPlayer();
		
		// The single | evaluates both comparisons; either kind of right-click passes.
		if(e.getAction() == Action.RIGHT_CLICK_AIR | e.getAction() == Action.RIGHT_CLICK_BLOCK){
			if(e.getMaterial().equals(Material.PAPER)){
				// The file is read again on each click, so edits take effect without a reload.
				File file = new File("plugins//zLobby//config.yml");
				YamlConfiguration c = YamlConfiguration.loadConfiguration(file);
				
				String link = (String) c.get("Config.Votelink");
				String servername = (String) c.get("Config.ServerName");
				String message = (String) c.get("Config.Messages.Voteitem");
				// Both keys must be present, or this line throws.
				message = message.replace("[servername]", servername);
				
				
				p.playSound(p.getLocation(), Sound.LEVEL_UP, 3, 2);
				p.sendMessage(" ");
				p.sendMessage(" ");
				// Only the message has & colour codes translated; the link is sent as stored.
				p.sendMessage("§7[§6§lLobby¦§7] " + ChatColor.translateAlternateColorCodes('&', message));
				p.sendMessage(link);
				p.sendMessage(" ");
				p.sendMessage(" ");	
			}
		}
	}
	
}
