// Stand-in for CraftBukkit's console: starts the stand-in server in the current folder; each line of standard
// input is one action of a player or of the console, and end of input stops the server.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEnderPearl;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerAchievementAwardedEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public final class Main {
    private final CraftServer server = new CraftServer();

    public static void main(String[] args) throws IOException {
        Main console = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            console.run(line);
        }
        console.stop();
    }

    public Main() {
        server.start();
    }

    public void stop() {
        server.stop();
    }

    /** One action; blank lines and lines starting with # are skipped. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return;
        }
        System.out.println("> " + line.trim());
        try {
            act(words, line.trim());
        } catch (RuntimeException e) {
            System.out.println("? " + e);
        }
    }

    private void act(String[] words, String line) {
        switch (words[0]) {
            case "join":
                join(words);
                return;
            case "console":
                if (!server.dispatchCommand(server.getConsoleSender(), rest(line, 1).replaceFirst("^/", ""))) {
                    System.out.println("Unknown command. Type \"help\" for help.");
                }
                return;
            case "weather":
                if (server.fire(new WeatherChangeEvent())) {
                    System.out.println("The weather changes in world");
                }
                return;
            case "explode":
                explode();
                return;
            case "damage":
                damage(words);
                return;
            case "tick":
                for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                    server.tick();
                }
                return;
            default:
                act(words, line, player(words[1]));
        }
    }

    private void act(String[] words, String line, CraftPlayer player) {
        PlayerInventory inventory = player.getInventory();
        ItemStack hand = inventory.getItem(inventory.getHeldItemSlot());
        switch (words[0]) {
            case "chat":
                server.chat(player, rest(line, 2));
                break;
            case "slot":
                inventory.setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "use":
                Action action = words.length > 2 && words[2].equals("block") ? Action.RIGHT_CLICK_BLOCK : Action.RIGHT_CLICK_AIR;
                server.fire(new PlayerInteractEvent(player, action, hand));
                break;
            case "click":
                click(player, words);
                break;
            case "move":
                Location to = player.getLocation();
                to.setX(Double.parseDouble(words[2]));
                to.setY(Double.parseDouble(words[3]));
                to.setZ(Double.parseDouble(words[4]));
                if (server.fire(new PlayerMoveEvent(player))) {
                    player.moveTo(to);
                }
                break;
            case "fly":
                player.setFlying(player.getAllowFlight());
                System.out.println(player.getName() + (player.isFlying() ? " flies" : " may not fly"));
                break;
            case "throw":
                if (hand == null || hand.getType() != Material.ENDER_PEARL) {
                    System.out.println(player.getName() + " holds no ender pearl");
                } else if (server.fire(new ProjectileLaunchEvent(new CraftEnderPearl(player)))) {
                    inventory.setItemInHand(null);
                }
                break;
            case "die":
                player.setHealth(0);
                PlayerDeathEvent death = new PlayerDeathEvent(player, player.getName() + " died");
                server.fire(death);
                if (death.getDeathMessage() != null) {
                    server.broadcast(death.getDeathMessage());
                }
                break;
            case "respawn":
                player.setHealth(20);
                player.teleport(server.getSpawn(player.getWorld()));
                server.fire(new PlayerRespawnEvent(player));
                break;
            case "drop":
                if (server.fire(new PlayerDropItemEvent(player))) {
                    inventory.setItemInHand(null);
                    System.out.println(player.getName() + " drops " + hand);
                }
                break;
            case "pickup":
                ItemStack item = new ItemStack(Material.valueOf(words[2]));
                if (server.fire(new PlayerPickupItemEvent(player))) {
                    int slot = 0;
                    while (inventory.getItem(slot) != null) {
                        slot++;
                    }
                    inventory.setItem(slot, item);
                    System.out.println(player.getName() + " picks up " + item);
                }
                break;
            case "place":
                if (server.fire(new BlockPlaceEvent(player))) {
                    System.out.println(player.getName() + " places a block");
                }
                break;
            case "break":
                if (server.fire(new BlockBreakEvent(player))) {
                    System.out.println(player.getName() + " breaks a block");
                }
                break;
            case "achievement":
                if (server.fire(new PlayerAchievementAwardedEvent(player))) {
                    server.broadcast(player.getName() + " has just earned the achievement [Taking Inventory]");
                }
                break;
            case "hunger":
                if (server.fire(new FoodLevelChangeEvent(player))) {
                    player.setFoodLevel(player.getFoodLevel() - 1);
                    player.client("food", player.getFoodLevel());
                }
                break;
            case "world":
                player.teleport(server.getSpawn(server.getWorld(words[2])));
                break;
            case "quit":
                server.quit(player);
                break;
            case "state":
                state(player);
                break;
            default:
                System.out.println("? unknown action " + words[0]);
        }
    }

    private void join(String[] words) {
        boolean op = false;
        int ping = 0;
        Set<String> permissions = new HashSet<String>();
        for (String word : Arrays.copyOfRange(words, 2, words.length)) {
            if (word.equals("op")) {
                op = true;
            } else if (word.startsWith("ping=")) {
                ping = Integer.parseInt(word.substring(5));
            } else if (word.startsWith("perm=")) {
                permissions.addAll(Arrays.asList(word.substring(5).split(",")));
            }
        }
        server.join(words[1], op, permissions, ping);
    }

    /** click NAME SLOT clicks the open inventory, or the player's own when none is open; click NAME own SLOT clicks its own. */
    private void click(CraftPlayer player, String[] words) {
        Inventory top = player.getOpenInventory() != null ? player.getOpenInventory() : player.getInventory();
        boolean own = words[2].equals("own");
        ItemStack item = (own ? player.getInventory() : top).getItem(Integer.parseInt(words[own ? 3 : 2]));
        server.fire(new InventoryClickEvent(player, top, item != null ? item : new ItemStack(Material.AIR)));
    }

    /** damage TARGET AMOUNT [by SOURCE], each a player's name or #entity id. */
    private void damage(String[] words) {
        Entity target = entity(words[1]);
        double amount = Double.parseDouble(words[2]);
        EntityDamageEvent event = words.length > 4 ? new EntityDamageByEntityEvent(entity(words[4]), target)
                : new EntityDamageEvent(target);
        if (server.fire(event) && target instanceof CraftPlayer) {
            CraftPlayer player = (CraftPlayer) target;
            player.setHealth(Math.max(0, player.getHealth() - amount));
            player.client("health", player.getHealth());
        } else if (!event.isCancelled()) {
            System.out.println(target + " takes " + amount + " damage");
        }
    }

    private void explode() {
        List<Block> blocks = new ArrayList<Block>();
        for (int x = 0; x < 4; x++) {
            blocks.add(new Block());
        }
        EntityExplodeEvent event = new EntityExplodeEvent(null, blocks);
        if (server.fire(event)) {
            System.out.println("An explosion in world breaks " + event.blockList().size() + " blocks");
        }
    }

    private void state(CraftPlayer player) {
        player.client("state", player.getLocation() + ", " + player.getGameMode() + ", flight "
                + (player.getAllowFlight() ? "allowed" : "not allowed") + (player.isFlying() ? ", flying" : "") + ", health "
                + player.getHealth() + " scale " + player.getHealthScale() + ", food " + player.getFoodLevel());
        PlayerInventory inventory = player.getInventory();
        for (int slot = 0; slot < 9; slot++) {
            if (inventory.getItem(slot) != null) {
                player.client("hotbar " + slot, inventory.getItem(slot));
            }
        }
        player.client("held slot", inventory.getHeldItemSlot());
        player.client("boots", inventory.getBoots());
        List<String> seen = new ArrayList<String>();
        for (Player other : server.getOnlinePlayers()) {
            if (player.canSee(other)) {
                seen.add(other.getName());
            }
        }
        player.client("sees", seen);
        player.client("open", player.getOpenInventory() == null ? null : player.getOpenInventory().getName());
        for (Entity entity : player.getWorld().getEntities()) {
            if (!(entity instanceof Player)) {
                player.client("entity", entity);
            }
        }
    }

    private CraftPlayer player(String name) {
        CraftPlayer player = server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    /** A player by name, or any entity by #id. */
    private Entity entity(String name) {
        if (name.startsWith("#")) {
            for (World world : server.getWorlds()) {
                for (Entity entity : world.getEntities()) {
                    if (entity instanceof CraftEntity && ("#" + ((CraftEntity) entity).getEntityId()).equals(name)) {
                        return entity;
                    }
                }
            }
            throw new IllegalArgumentException("no entity " + name);
        }
        return player(name);
    }

    private static String rest(String line, int words) {
        String[] parts = line.split("\\s+", words + 1);
        return parts.length > words ? parts[words] : "";
    }
}
