package lobby.listeners;

import java.io.File;
import java.util.ArrayList;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class LobbyListener implements Listener {

    public static Plugin plugin;
    ArrayList list = new ArrayList();

    public LobbyListener(Plugin pl) {
        Plugin given = pl;
    }

    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // A survival player only counts as flying after double-jumping while flight is allowed.
        // Turning flight off cancels the flight and starts the launch.
        if ((p.getGameMode() == GameMode.SURVIVAL) && (p.isFlying())) {
            p.setAllowFlight(false);
            // Forward speed is the look direction doubled, and the upward speed is forced to 3, so
            // the player is launched forward and up no matter where they look.
            p.setVelocity(p.getLocation().getDirection().multiply(2.0D).setY(3.0D));
            p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.5F, 1.9F);
            // Runs on the main thread after 40 ticks, about two seconds at 20 ticks per second.
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new FlightResetTask(this, p), 40L);
        }
    }

    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        File file = new File("plugins//zLobby//config.yml");
        // The config is re-read from disk on every join. All four message keys must exist, or the
        // replace calls below throw a NullPointerException.
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        String vanish = (String)cfg.get("Config.Messages.Playervisible");
        String nohub = (String)cfg.get("Config.Messages.NoHub");
        String j1 = (String)cfg.get("Config.Messages.JoinMsg1");
        String j2 = (String)cfg.get("Config.Messages.JoinMsg2");
        j1 = j1.replace("[player]", p.getName());
        j2 = j2.replace("[player]", p.getName());

        p.getInventory().clear();
        PlayerSetup.setup(p);
        ItemStack navi = new ItemStack(Material.COMPASS);
        ItemMeta naviMeta = navi.getItemMeta();
        naviMeta.setDisplayName("§8» §6Navigator");
        navi.setItemMeta(naviMeta);
        ItemStack vanishItem = new ItemStack(Material.BLAZE_ROD);
        ItemMeta vanishedMeta = vanishItem.getItemMeta();
        vanishedMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', vanish));
        vanishItem.setItemMeta(vanishedMeta);
        ItemStack itempearl = new ItemStack(Material.ENDER_PEARL);
        ItemMeta pearlMeta = itempearl.getItemMeta();
        pearlMeta.setDisplayName("§8» §5Enderperle");
        itempearl.setItemMeta(pearlMeta);
        ItemStack vote = new ItemStack(Material.PAPER);
        ItemMeta voteMeta = vote.getItemMeta();
        voteMeta.setDisplayName("§8» §dVote");
        vote.setItemMeta(voteMeta);
        ItemStack shop = new ItemStack(Material.REDSTONE_COMPARATOR);
        ItemMeta shopMeta = shop.getItemMeta();
        shopMeta.setDisplayName("§8» §bShop");
        shop.setItemMeta(shopMeta);
        ItemStack i = new ItemStack(Material.EYE_OF_ENDER);
        ItemMeta iMeta = i.getItemMeta();
        iMeta.setDisplayName("§8» §5Schild");
        i.setItemMeta(iMeta);

        p.getInventory().setItem(0, navi);
        p.getInventory().setItem(1, vanishItem);
        p.getInventory().setItem(7, vote);
        p.getInventory().setItem(8, shop);
        // The pearl goes in the middle hotbar slot only for players with the permission or
        // operators. Slots 0, 1, 7 and 8 are filled for everyone.
        if (p.hasPermission("zLobby.joinitems") || p.isOp()) {

            p.getInventory().setItem(4, itempearl);

        }

        e.setJoinMessage(null);

        p.setFoodLevel(30);
        p.setHealth(20.0D);
        // With a scale of 2, the full 20 health shows as a single heart.
        p.setHealthScale(2.0D);
        // This turns off PvP in every loaded world on each join, not just the hub's world.
        for (World w : Bukkit.getWorlds()) {
            w.setPVP(false);
        }
        e.setJoinMessage(null);

        p.sendMessage("");
        p.sendMessage("");
        p.sendMessage("");
        p.sendMessage("§8» " + ChatColor.translateAlternateColorCodes('&', j1));
        p.sendMessage("§8» " + ChatColor.translateAlternateColorCodes('&', j2));
        p.sendMessage("");
        p.sendMessage("");

        File f = new File("plugins//zLobby//hub.yml");
        // Without hub.yml the player stays where they joined and only gets the NoHub message.
        if (!f.exists()) {
            p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', nohub));
        } else {
            /*
             * Hub laden
             */
            YamlConfiguration cfg0 = YamlConfiguration.loadConfiguration(f);
            Location loc = p.getLocation();
            double x = cfg0.getDouble("X");
            double y = cfg0.getDouble("Y");
            double z = cfg0.getDouble("Z");
            float yaw = (float)cfg0.getDouble("Yaw");
            float pitch = (float)cfg0.getDouble("Pitch");
            World w = Bukkit.getWorld(cfg0.getString("Worldname"));
            loc.setX(x);
            loc.setY(y);
            loc.setZ(z);
            loc.setYaw(yaw);
            loc.setPitch(pitch);
            loc.setWorld(w);
            p.teleport(loc);
        }
    }

    public void onPlayerQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
    }
}
