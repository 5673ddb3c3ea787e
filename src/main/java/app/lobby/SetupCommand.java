/*
 * Shows setup instructions to players who hold zLobby.setup or are operators. For the command
 * named finish it also kicks the player and reloads the whole server. Texts come from config.yml
 * on each call, and a sender that is not a player only gets a console line.
 */
package app.lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class SetupCommand implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            System.out.println("Bist du behindert oder so ???");
            return true;
        }
        Player p = (Player)sender;
        File f = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        String nop = (String)cfg.get("Config.NoPermissions");
        String prefix = (String)cfg.get("Config.Prefix");



        // Everything below runs only when no argument is given; with any argument the command does
        // nothing and still returns true.
        if(args.length == 0){

            if(!p.hasPermission("zLobby.setup") && !p.isOp()) {
                // Prefix and message are colour-translated separately and joined with no separator
                // between them.
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', nop));
            }else{
                p.sendMessage(" ");
                p.sendMessage("           §a§lzLobby - §7by Alex Example");
                p.sendMessage(" ");
                p.sendMessage("    §a1.) §7Edit /plugins/zLobby/config.yml");
                p.sendMessage("    §a2.) §7Type '§a/sethub§7'");
                p.sendMessage("    §a3.) §7Type '§a/setwarp <1-6>§7'");
                p.sendMessage("    §a4.) §7Type '§a/finish§7' and enjoy :)");
                p.sendMessage(" ");
                p.sendMessage(" ");
            }


            // This check comes after the help text, so /finish by a permitted player first shows
            // the instructions and then kicks them.
            if(cmd.getName().equalsIgnoreCase("finish")) {
                if(!p.hasPermission("zLobby.setup") && !p.isOp()) {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix) + ChatColor.translateAlternateColorCodes('&', nop));
                }else{
                    // The kick comes before Bukkit.reload, so the player is already off the server
                    // when plugins and configuration are reloaded.
                    p.kickPlayer("§8> §a§lAlles wurde geladen :)");
                    Bukkit.reload();
                }
            }


        }
        return true;
    }
}
