/*
 * Teleports a player to a saved hub position. It reads the message text from config.yml and the
 * coordinates, rotation and world name from hub.yml, both under plugins/zLobby. Both files are
 * read fresh on every call, and when hub.yml is absent the player gets the configured no-hub
 * message instead. Nothing is cached, so edits to either file take effect on the next use.
 */
package app.lobby;

import java.io.File;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class HubCommand implements CommandExecutor{

    public boolean onCommand(CommandSender sender, Command cmd, final String commandLabel,  String[] args) {

        if (sender instanceof Player) {

            Player p = (Player) sender;

            File file = new File("plugins//zLobby//config.yml");
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            String noHub = (String)cfg.get("Config.Messages.NoHub");

            File f = new File("plugins//zLobby//hub.yml");
            if(!f.exists()){
                p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', noHub));
                return true;
            }else{
                YamlConfiguration hub = YamlConfiguration.loadConfiguration(f);
                // The player's current Location only serves as a container: every field is
                // overwritten below, so hub.yml alone decides where they land, and any coordinate
                // key missing from it reads as 0.0 through getDouble.
                Location loc = p.getLocation();
                double X = hub.getDouble("X");
                double Y = hub.getDouble("Y");
                double Z = hub.getDouble("Z");
                double Yaw = hub.getDouble("Yaw");
                double Pitch = hub.getDouble("Pitch");
                World w = Bukkit.getWorld(hub.getString("Worldname"));
                loc.setX(X);
                loc.setY(Y);
                loc.setZ(Z);
                loc.setYaw((float) Yaw);
                loc.setPitch((float)Pitch);
                loc.setWorld(w);
                p.teleport(loc);
            }



        } else {
            System.out.println("Bist du behindert oder so ???");
            return true;
        }



        return true;
    }
}
