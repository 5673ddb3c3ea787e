/*
 * Reacts to each launched ender pearl by making a per-shooter instance that, one tick later, runs
 * RestoreItemTask; that task swaps the held item for a placeholder and calls giveEnderPearl, which
 * passes a named pearl to GiveItemTask after 100 ticks. The static plugin is shared by all
 * instances and must be set through the public constructor before any pearl is thrown.
 */
package lobby;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class EnderPearlListener implements Listener {
    File configFile = new File("plugins//zLobby//config.yml");
    /**
     * Every instance, including each one made per thrown pearl, reads this file from disk again
     * when constructed.
     */
    YamlConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    /**
     * Null when the key is absent; the cast expects the key to hold a string.
     */
    final String enderpearlMessage = (String) config.get("Config.Messages.Enderpearl");

    public static Plugin plugin;
    Player player;

    public EnderPearlListener(Plugin pluginInstance) {
        plugin = pluginInstance;
    }

    // Created for the shooter of each thrown ender pearl
    EnderPearlListener(Player player) {
        this.player = player;
        scheduleRestore();
    }

    public void scheduleRestore() {
        // A 1-tick delay runs the swap on a later tick, after the launch event has been handled.
        Bukkit.getScheduler().runTaskLater(plugin, new RestoreItemTask(this), 1);
    }

    public void giveEnderPearl() {
        ItemStack enderPearl = new ItemStack(Material.ENDER_PEARL);
        ItemMeta enderPearlMeta = enderPearl.getItemMeta();

        enderPearlMeta.setDisplayName("§8» §5Enderperle");
        enderPearl.setItemMeta(enderPearlMeta);

        // 100 ticks is about five seconds at the normal 20 ticks per second.
        Bukkit.getScheduler().runTaskLater(plugin, new GiveItemTask(this, enderPearl), 100L);
    }

    @EventHandler
    public void onProjectileLaunch(ProjectileLaunchEvent event) {
        Projectile projectile = event.getEntity();
        if (projectile instanceof EnderPearl) {
            // The shooter is cast to Player; this instance is not registered as a listener and
            // only carries the player for the scheduled tasks.
            new EnderPearlListener((Player) projectile.getShooter());
        }
    }
}
