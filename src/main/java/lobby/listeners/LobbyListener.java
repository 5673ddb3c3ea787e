/*
 * Keeps players in a protected lobby by reacting to join, respawn, movement, command and world
 * events. On join and respawn it reads message texts from config.yml and a saved spawn point from
 * hub.yml, both reloaded from disk on each event, then fills fixed hotbar slots with named items
 * and teleports the player there. Most other handlers cancel or blank their event, while item
 * pickup, drops and inventory clicks are allowed only for operators. Flight in survival is turned
 * into a launch, and FlightEnableTask is scheduled with this listener and the player.
 */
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

/**
 * Silences the raw-type warnings from the untyped ArrayList fields, such as the lore list passed
 * to setLore.
 */
@SuppressWarnings("unchecked")
public class LobbyListener implements Listener {

    /**
     * Static, so every instance uses the plugin given to the most recently built listener; it must
     * be set before a move event schedules a task.
     */
    public static Plugin plugin;
    ArrayList list = new ArrayList();

    public LobbyListener(Plugin pl) {
        plugin = pl;
    }

    @EventHandler
    public void onPlayerMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        // A survival player can only be flying while flight is allowed, so this is the trigger for
        // the launch below.
        if ((p.getGameMode() == GameMode.SURVIVAL) && (p.isFlying())) {
            // Taking flight away first ends the flight, so later move events don't launch the
            // player again before the task runs.
            p.setAllowFlight(false);
            // Look direction doubled, with Y forced to 3.0; looking level along +X gives a
            // velocity of (2, 3, 0).
            p.setVelocity(p.getLocation().getDirection().multiply(2.0D).setY(3.0D));
            p.playSound(p.getLocation(), Sound.ENDERMAN_TELEPORT, 1.5F, 1.9F);
            // Runs FlightEnableTask on the main thread after 40 ticks, two seconds at 20 ticks per
            // second.
            Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new FlightEnableTask(this, p), 40L);
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Relative to the server's working directory and reloaded on every join, so edits apply
        // without a restart.
        File file = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
        // All four keys must hold strings: a missing one yields null, the replace calls below then
        // throw, and the rest of the join setup is skipped.
        String vanish = (String)cfg.get("Config.Messages.Playervisible");
        String nohub = (String)cfg.get("Config.Messages.NoHub");
        String j1 = (String)cfg.get("Config.Messages.JoinMsg1");
        String j2 = (String)cfg.get("Config.Messages.JoinMsg2");
        j1 = j1.replace("[player]", p.getName());
        j2 = j2.replace("[player]", p.getName());

        // Cleared before PlayerSetup.setup and the item placement, so items from an earlier
        // session don't remain.
        p.getInventory().clear();
        PlayerSetup.setup(p);
        ItemStack navi = new ItemStack(Material.COMPASS);
        ItemMeta naviMeta = navi.getItemMeta();
        naviMeta.setDisplayName("§8» §6Navigator");
        navi.setItemMeta(naviMeta);
        ItemStack vanishItem = new ItemStack(Material.BLAZE_ROD);
        ItemMeta vanishedMeta = vanishItem.getItemMeta();
        // Only this item's name comes from config, with & colour codes turned into section-sign
        // codes.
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
        ItemStack shield = new ItemStack(Material.EYE_OF_ENDER);
        ItemMeta shieldMeta = shield.getItemMeta();
        shieldMeta.setDisplayName("§8» §5Schild");
        shield.setItemMeta(shieldMeta);

        // Slots 0, 1, 7 and 8 are filled for everyone; slot 4 only for holders of zLobby.joinitems
        // or operators.
        p.getInventory().setItem(0, navi);
        p.getInventory().setItem(1, vanishItem);
        p.getInventory().setItem(7, vote);
        p.getInventory().setItem(8, shop);
        if (p.hasPermission("zLobby.joinitems") || p.isOp()) {

            p.getInventory().setItem(4, itempearl);

        }

        e.setJoinMessage(null);

        // Set once here; onFoodLevelChange cancels every later change, so the value holds.
        p.setFoodLevel(30);
        p.setHealth(20.0D);
        // A scale of 2.0 makes the client show the full 20 health as a single heart.
        p.setHealthScale(2.0D);
        // PvP is switched off in every loaded world on each join, not only in the joining player's
        // world.
        for (World w : Bukkit.getWorlds()) {
            w.setPVP(false);
        }
        e.setJoinMessage(null);

        // Blank lines push earlier chat up so the two join lines stand apart.
        p.sendMessage("");
        p.sendMessage("");
        p.sendMessage("");
        p.sendMessage("§8» " + ChatColor.translateAlternateColorCodes('&', j1));
        p.sendMessage("§8» " + ChatColor.translateAlternateColorCodes('&', j2));
        p.sendMessage("");
        p.sendMessage("");

        File f = new File("plugins//zLobby//hub.yml");
        // Without hub.yml the player stays where they spawned and only gets the NoHub message.
        if (!f.exists()) {
            p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', nohub));
        } else {
            /*
             * Hub laden
             */
            YamlConfiguration hub = YamlConfiguration.loadConfiguration(f);
            // Every field of the current location is overwritten, so the target comes wholly from
            // hub.yml; absent number keys read as 0.
            Location loc = p.getLocation();
            double x = hub.getDouble("X");
            double y = hub.getDouble("Y");
            double z = hub.getDouble("Z");
            float yaw = (float)hub.getDouble("Yaw");
            float pitch = (float)hub.getDouble("Pitch");
            // getWorld returns null when no loaded world has this name.
            World w = Bukkit.getWorld(hub.getString("Worldname"));
            loc.setX(x);
            loc.setY(y);
            loc.setZ(z);
            loc.setYaw(yaw);
            loc.setPitch(pitch);
            loc.setWorld(w);
            p.teleport(loc);
        }
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // A null quit message means no quit line is broadcast, matching the cleared join message.
        e.setQuitMessage(null);
    }


    /**
     * Shared lore buffer, cleared and refilled on each respawn before it is passed to setLore.
     */
    ArrayList lore = new ArrayList();

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {

        // Cancelling every change keeps the current weather in all worlds.
        e.setCancelled(true);
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {

        // A null death message means no death line is broadcast.
        e.setDeathMessage(null);
    }

    @EventHandler
    public void onPlayerRespawn(PlayerRespawnEvent e) {

        Player p = e.getPlayer();

        File cfgFile = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgFile);
        String listenernohub = (String) cfg.get("Config.Messages.NoHub");
        String playervisible = (String) cfg.get("Config.Messages.Playervisible");

        File hubfile = new File("plugins//zLobby//hub.yml");
        // Without hub.yml nothing else happens: no teleport and no items, so the player keeps the
        // respawn location the event already holds.
        if(hubfile.exists() == false) {

            p.sendMessage("§a§lzLobby §8» " + ChatColor.translateAlternateColorCodes('&', listenernohub));

        } else {

            YamlConfiguration hubcfg = YamlConfiguration.loadConfiguration(hubfile);
            Location location = p.getLocation();
            double x = hubcfg.getDouble("X");
            double y = hubcfg.getDouble("Y");
            double z = hubcfg.getDouble("Z");
            double yaw = hubcfg.getDouble("Yaw");
            double pitch = hubcfg.getDouble("Pitch");
            String worldname = hubcfg.getString("Worldname");
            World world = Bukkit.getWorld(worldname);
            location.setX(x);
            location.setY(y);
            location.setZ(z);
            location.setYaw((float)yaw);
            location.setPitch((float)pitch);
            location.setWorld(world);

            p.teleport(location);

            ItemStack compass = new ItemStack(Material.COMPASS);
            ItemMeta compassmeta = compass.getItemMeta();
            compassmeta.setDisplayName("§8» §6Navigator");
            compass.setItemMeta(compassmeta);

            ItemStack blaze = new ItemStack(Material.BLAZE_ROD);
            ItemMeta blazemeta = blaze.getItemMeta();
            // Unlike the join item, this name gets a grey » in front of the configured text.
            blazemeta.setDisplayName("§7» " + ChatColor.translateAlternateColorCodes('&', playervisible));
            blaze.setItemMeta(blazemeta);

            ItemStack enderpearl = new ItemStack(Material.ENDER_PEARL);
            ItemMeta enderpearlmeta = enderpearl.getItemMeta();
            enderpearlmeta.setDisplayName("§8» §5Enderpearl");
            enderpearl.setItemMeta(enderpearlmeta);

            ItemStack paper = new ItemStack(Material.PAPER);
            ItemMeta papermeta = paper.getItemMeta();
            papermeta.setDisplayName("§8» §dVote");
            paper.setItemMeta(papermeta);

            ItemStack comparator = new ItemStack(Material.REDSTONE_COMPARATOR);
            ItemMeta comparatormeta = comparator.getItemMeta();
            comparatormeta.setDisplayName("§8» §cSettings");
            comparator.setItemMeta(comparatormeta);

            ItemStack nametag = new ItemStack(Material.NAME_TAG);
            ItemMeta nametagmeta = nametag.getItemMeta();
            nametagmeta.setDisplayName("§8» §dNick");
            // The list is a field reused across respawns; without clearing it would grow by two
            // lines every time.
            lore.clear();
            lore.add("§aLeftclick §7Remove Nickname");
            lore.add("§aRightclick §7Set Nickname");
            // the meta is copied into the item, so the lore has to be set first
            nametagmeta.setLore(lore);
            nametag.setItemMeta(nametagmeta);

            ItemStack eyeofender = new ItemStack(Material.EYE_OF_ENDER);
            ItemMeta eyeofendermeta = eyeofender.getItemMeta();
            eyeofendermeta.setDisplayName("§8» §5Schild");
            eyeofender.setItemMeta(eyeofendermeta);

            // Slots 3 and 5 go only to permitted players or operators, the rest to everyone;
            // nothing is cleared first, so other slots keep their contents.
            if((p.hasPermission("zLobby.joinitems")) || (p.isOp())) {
                p.getInventory().setItem(3, nametag);
                p.getInventory().setItem(5, eyeofender);
            }
            p.getInventory().setItem(0, compass);
            p.getInventory().setItem(1, blaze);
            p.getInventory().setItem(4, enderpearl);
            p.getInventory().setItem(7, paper);
            p.getInventory().setItem(8, comparator);
        }
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {

        File cfgfile = new File("plugins//zLobby//config.yml");
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(cfgfile);
        // Read on every command event, including ones that are already cancelled.
        String prefix = (String) cfg.get("Config.Prefix");
        String listenernocommand = (String) cfg.get("Config.Messages.UnknownCommand");

        // Commands cancelled by another listener are left alone, so no second message is sent.
        if(e.isCancelled()) {
            return;
        }
        Player p = e.getPlayer();
        // First word including the leading slash, e.g. "/spawn home" gives "/spawn", used as the
        // help-topic key.
        String command = e.getMessage().split(" ")[0];

        // Any command without a help topic counts as unknown: it is cancelled and [command] in the
        // UnknownCommand text is replaced by that word.
        if(Bukkit.getServer().getHelpMap().getHelpTopic(command) ==  null) {
            String message = listenernocommand.replace("[command]", command);
            e.setCancelled(true);
            p.sendMessage("§a§l" + prefix + " §8» " + ChatColor.translateAlternateColorCodes('&', message));
        }
    }

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {

        e.setCancelled(true);
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e) {

        // Clearing the block list lets explosions happen but destroys no blocks.
        e.blockList().clear();
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        // Operators may move items and others may not; the title check below overrides both.
        if(e.getWhoClicked().isOp()) {
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }
        // Inventories with these titles, compared case-insensitively, stay locked even for
        // operators.
        if((e.getInventory().getName().equalsIgnoreCase("§aBoots")) || (e.getInventory().getName().equalsIgnoreCase("§7Settings")) || (e.getInventory().getName().equalsIgnoreCase("§cSettings")) || (e.getInventory().getName().equalsIgnoreCase("§aNavigation")) || (e.getInventory().getName().equalsIgnoreCase("§7Pets"))) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerPickupItem(PlayerPickupItemEvent e) {

        // Only operators may pick items up.
        if(e.getPlayer().isOp()) {
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityDamage(EntityDamageEvent e) {

        // All damage to players is cancelled whatever the cause; other entities still take damage.
        if (e.getEntity() instanceof Player) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerDropItem(PlayerDropItemEvent e) {

        // Only operators may drop items.
        if(e.getPlayer().isOp()) {
            e.setCancelled(false);
        } else {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlayerAchievementAwarded(PlayerAchievementAwardedEvent e) {

        // Cancelling the event means no achievement is ever awarded.
        e.setCancelled(true);
    }
}
