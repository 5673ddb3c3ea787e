/*
 * Saves the calling player's current position as one of six numbered warp points in config.yml,
 * for /setwarp 1 to 6 by holders of zLobby.setup. Each run loads config.yml, writes X, Y, Z, yaw,
 * pitch and world name under Config.SetSpawn.<n>, saves the whole file back, then sends that
 * slot's Warps message. Because the file is reread and rewritten on each call, points set earlier
 * survive, and setting a number again overwrites that slot.
 */
package app.lobby;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * The six numbered branches differ only in the key segment and which message they send, so a
 * change to the stored fields has to be made in all six alike.
 */
public class SetWarpCommand implements CommandExecutor {
    /**
     * Only players may run this; any other sender gets just a console line.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if (!(sender instanceof Player)) {
            System.out.println("Bist du behindert oder so ???");
            return true;
        }
        Player p = ((Player)sender);
        // The message texts are read from the same configuration object that is later saved, so a
        // save keeps every other key already present in config.yml.
        File f = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(f);
        String nop = (String)cfg.get("Config.NoPermissions");
        String finish = (String)cfg.get("Config.Messages.Finish");
        // One confirmation text per slot, chosen by the slot's number; only the branch that runs
        // sends one of them.
        String warp1 = (String)cfg.get("Config.Messages.Warps.Warp1");
        String warp2 = (String)cfg.get("Config.Messages.Warps.Warp2");
        String warp3 = (String)cfg.get("Config.Messages.Warps.Warp3");
        String warp4 = (String)cfg.get("Config.Messages.Warps.Warp4");
        String warp5 = (String)cfg.get("Config.Messages.Warps.Warp5");
        String warp6 = (String)cfg.get("Config.Messages.Warps.Warp6");

        // When the command name differs, this executor does nothing yet still returns true, so
        // Bukkit shows no usage line either way.
        if(cmd.getName().equalsIgnoreCase("setwarp")){
            if(p.hasPermission("zLobby.setup")){
                if(args.length == 0){
                    // The hint carries the fixed zLobby tag rather than a configured prefix, as
                    // does every message this command sends.
                    p.sendMessage("§a§lzLobby §8» §8» §c/setwarp <1-6>");
                }else if(args[0].equalsIgnoreCase("1")) {
                    // Position and head rotation come from where the player stands at this moment,
                    // and the world is stored by its name string rather than as an object.
                    Location loc = p.getLocation();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    float yaw = loc.getYaw();
                    float pitch = loc.getPitch();
                    String welt = loc.getWorld().getName();
                    cfg.set("Config.SetSpawn.1.X", x);
                    cfg.set("Config.SetSpawn.1.Y", y);
                    cfg.set("Config.SetSpawn.1.Z", z);
                    // For a player at x=10.5, y=64, z=-3.2 facing yaw 90, the keys become
                    // Config.SetSpawn.1.X: 10.5, Y: 64.0, Z: -3.2 and Yaw: 90.0, all under the
                    // same parent section.
                    cfg.set("Config.SetSpawn.1.Yaw", yaw);
                    cfg.set("Config.SetSpawn.1.Pitch", pitch);
                    cfg.set("Config.SetSpawn.1.Welt", welt);
                    // The confirmation is sent only after a successful save; if writing fails, the
                    // stack trace goes to the console, the player gets no message, and the values
                    // set above stay only in this in-memory object, which is then dropped.
                    try {
                        cfg.save(f);
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', warp1));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(args[0].equalsIgnoreCase("2")){
                    Location loc = p.getLocation();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    float yaw = loc.getYaw();
                    float pitch = loc.getPitch();
                    String welt = loc.getWorld().getName();
                    cfg.set("Config.SetSpawn.2.X", x);
                    cfg.set("Config.SetSpawn.2.Y", y);
                    cfg.set("Config.SetSpawn.2.Z", z);
                    cfg.set("Config.SetSpawn.2.Yaw", yaw);
                    cfg.set("Config.SetSpawn.2.Pitch", pitch);
                    cfg.set("Config.SetSpawn.2.Welt", welt);
                    try {
                        cfg.save(f);
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', warp2));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(args[0].equalsIgnoreCase("3")){
                    Location loc = p.getLocation();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    float yaw = loc.getYaw();
                    float pitch = loc.getPitch();
                    String welt = loc.getWorld().getName();
                    cfg.set("Config.SetSpawn.3.X", x);
                    cfg.set("Config.SetSpawn.3.Y", y);
                    cfg.set("Config.SetSpawn.3.Z", z);
                    cfg.set("Config.SetSpawn.3.Yaw", yaw);
                    cfg.set("Config.SetSpawn.3.Pitch", pitch);
                    cfg.set("Config.SetSpawn.3.Welt", welt);
                    try {
                        cfg.save(f);
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', warp3));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(args[0].equalsIgnoreCase("4")){
                    Location loc = p.getLocation();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    float yaw = loc.getYaw();
                    float pitch = loc.getPitch();
                    String welt = loc.getWorld().getName();
                    cfg.set("Config.SetSpawn.4.X", x);
                    cfg.set("Config.SetSpawn.4.Y", y);
                    cfg.set("Config.SetSpawn.4.Z", z);
                    cfg.set("Config.SetSpawn.4.Yaw", yaw);
                    cfg.set("Config.SetSpawn.4.Pitch", pitch);
                    cfg.set("Config.SetSpawn.4.Welt", welt);
                    try {
                        cfg.save(f);
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', warp4));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(args[0].equalsIgnoreCase("5")){
                    Location loc = p.getLocation();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    float yaw = loc.getYaw();
                    float pitch = loc.getPitch();
                    String welt = loc.getWorld().getName();
                    cfg.set("Config.SetSpawn.5.X", x);
                    cfg.set("Config.SetSpawn.5.Y", y);
                    cfg.set("Config.SetSpawn.5.Z", z);
                    cfg.set("Config.SetSpawn.5.Yaw", yaw);
                    cfg.set("Config.SetSpawn.5.Pitch", pitch);
                    cfg.set("Config.SetSpawn.5.Welt", welt);
                    try {
                        cfg.save(f);
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', warp5));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }else if(args[0].equalsIgnoreCase("6")){
                    Location loc = p.getLocation();
                    double x = loc.getX();
                    double y = loc.getY();
                    double z = loc.getZ();
                    float yaw = loc.getYaw();
                    float pitch = loc.getPitch();
                    String welt = loc.getWorld().getName();
                    cfg.set("Config.SetSpawn.6.X", x);
                    cfg.set("Config.SetSpawn.6.Y", y);
                    cfg.set("Config.SetSpawn.6.Z", z);
                    cfg.set("Config.SetSpawn.6.Yaw", yaw);
                    cfg.set("Config.SetSpawn.6.Pitch", pitch);
                    cfg.set("Config.SetSpawn.6.Welt", welt);
                    try {
                        cfg.save(f);
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', warp6));
                        // Finish is sent only here, so setting slots 1 to 5 never shows it, and
                        // setting slot 6 again shows it again.
                        p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', finish));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }else{
                // This branch checks only hasPermission, not isOp, so operator status alone does
                // not pass it here, unlike in the setup command.
                p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', nop));
            }
        }
        return true;
    }
}
