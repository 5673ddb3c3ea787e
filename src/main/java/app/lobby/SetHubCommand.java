/*
 * Stores the calling player's position, facing and world name as the lobby spawn point in hub.yml
 * in the zLobby plugin folder, provided the player holds the zLobby.setup permission. Message
 * texts come from config.yml, which is created as an empty file if it does not exist yet.
 */
package app.lobby;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

public class SetHubCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // p is null for non-player senders, and it is only dereferenced in the branch where the
        // sender is a Player.
        Player p = sender instanceof Player ? (Player) sender : null;
        File file = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        String noPerm = (String) cfg.get("Config.NoPermissions");
        String setHub = (String) cfg.get("Config.Messages.SetHub");

        File cfg_hub = new File("plugins//zLobby//hub.yml");
        if ((!file.exists())) {
            try {
                file.createNewFile();
            } catch (IOException exception) {
            }
        }
        if (!(sender instanceof Player)) {
            System.out.println("Bist du behindert oder so ???");
        } else {
            if (p.hasPermission("zLobby.setup")) {
                // hub.yml is loaded first, so any keys besides the six written below survive the
                // save.
                YamlConfiguration hub = YamlConfiguration.loadConfiguration(cfg_hub);

                Location loc = p.getLocation();
                double x = loc.getX();
                double y = loc.getY();
                double z = loc.getZ();
                float yaw = loc.getYaw();
                float pitch = loc.getPitch();
                String worldname = loc.getWorld().getName();

                hub.set("X", x);
                hub.set("Y", y);
                hub.set("Z", z);
                hub.set("Yaw", yaw);
                hub.set("Pitch", pitch);
                hub.set("Worldname", worldname);
                try {
                    // The confirmation message and level-up sound follow only a successful save. A
                    // failed write prints the stack trace, and the player gets no reply.
                    hub.save(cfg_hub);
                    p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', setHub));
                    p.playSound(p.getLocation(), Sound.LEVEL_UP, 3.0F, 2.0F);
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', noPerm));
            }
        }

        return true;
    }

    /**
     * Clears the join broadcast by setting the join message to null.
     */
    public void onPlayerJoin(PlayerJoinEvent event) {
        event.setJoinMessage(null);
    }

}
