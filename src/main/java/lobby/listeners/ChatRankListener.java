/*
 * Rewrites each chat message's format to show a rank prefix from the plugin config in front of the
 * player's display name. The rank comes from permission checks, the owner rank also needs operator
 * status, and everyone else gets the member prefix.
 */
package lobby.listeners;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.plugin.Plugin;

public class ChatRankListener implements Listener
{
    public static Plugin plugin;
    public ChatRankListener(Plugin plugin)
    {
        // the static field is not assigned here
    }

    /**
     * The message text goes into the format itself, and colour translation runs over the whole
     * string, so & codes typed by the player turn into colours too. With Admin set to &cAdmin, Bob
     * typing 50% gives the format §cAdmin §8§7Bob §8» §750%%, which is shown as 50%.
     */
    @EventHandler
    public void onPlayerChat(PlayerChatEvent event)
    {
        // The config is reread from disk on every chat message, from a path relative to the
        // server's working directory, so edits apply without a reload.
        YamlConfiguration configuration = YamlConfiguration.loadConfiguration(new File("plugins//zLobby//config.yml"));
        String servername = (String) configuration.get("Config.ServerName");
        // A missing rank key yields null, and string concatenation then prints the text null in
        // front of the name.
        String rankmember = (String) configuration.get("Config.Rank.Member");
        String rankowner = (String) configuration.get("Config.Rank.Owner");
        String rankadmin = (String) configuration.get("Config.Rank.Admin");
        String rankmod = (String) configuration.get("Config.Rank.Mod");
        String rankpremium = (String) configuration.get("Config.Rank.Premium");
        Player p = event.getPlayer();
        // the message becomes part of a format string, so '%' must be escaped
        String msg = event.getMessage().replace("%", "%%");
        // The first rank that matches decides the format.
        if (p.hasPermission("rank.owner") && p.isOp())
            event.setFormat(ChatColor.translateAlternateColorCodes('&', rankowner + " §8§7" + p.getDisplayName() + " §8» §7" + msg));
        else if (p.hasPermission("rank.Admin"))
            event.setFormat(ChatColor.translateAlternateColorCodes('&', rankadmin + " §8§7" + p.getDisplayName() + " §8» §7" + msg));
        else if (p.hasPermission("rank.Mod"))
            event.setFormat(ChatColor.translateAlternateColorCodes('&', rankmod + " §8§7" + p.getDisplayName() + " §8» §7" + msg));
        else if (p.hasPermission("rank.Premium"))
            event.setFormat(ChatColor.translateAlternateColorCodes('&', rankpremium + " §8§4" + p.getDisplayName() + " §8» §7" + msg));
        else
            event.setFormat(ChatColor.translateAlternateColorCodes('&', rankmember + " §8§7" + p.getDisplayName() + " §8» §7" + msg));
    }
}
