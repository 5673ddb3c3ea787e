/*
 * Replies to /ping with the sender's latency in milliseconds, read from the server-side player
 * handle. Prefix and text come from config.yml on each call, and players lacking zLobby.ping get
 * the configured no-permission text instead.
 */
package app.lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor {
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            System.out.println("Bist du behindert oder so ???");
            return true;
        }
        Player p = (Player) sender;
        File f = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        String prefix = (String) cfg.get("Config.Prefix");
        String ping = (String) cfg.get("Config.Messages.Ping");
        String noperm = (String) cfg.get("Config.NoPermissions");
        if (cmd.getName().equalsIgnoreCase("ping")) {
            if (p.hasPermission("zLobby.ping")) {
                // A permitted player who adds any argument gets no reply at all; only the bare
                // command prints the ping.
                if (args.length == 0) {
                    // The configured text is followed by a §7 code, the number and " ms.", so a
                    // ping of 42 shows as that text then a grey "42 ms.".
                    p.sendMessage("§a§l" + prefix + " §8» " + ChatColor.translateAlternateColorCodes('&', ping + "§7" + getPing(p) + " ms."));
                }
            } else {
                p.sendMessage("§a§l" + prefix + " §8» " + ChatColor.translateAlternateColorCodes('&', noperm));
            }
        }
        return true;
    }

    /**
     * The cast to CraftPlayer reaches the server's own player handle, whose ping field is returned
     * as the latency in milliseconds.
     */
    public int getPing(Player p) {
        CraftPlayer craftPlayer = (CraftPlayer) p;
        return craftPlayer.getHandle().ping;
    }
}
