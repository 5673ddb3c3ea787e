// Stand-in for CraftBukkit v1_8_R3: a player of the stand-in server; what its client gets is printed, one line each.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

/**
 * Player state lives in plain fields and client output is printed; opening or closing an
 * inventory, changing game mode and teleporting fire none of the open, close, game-mode or
 * teleport events that CraftBukkit fires.
 */
public class CraftPlayer extends CraftEntity implements Player {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final EntityPlayer handle = new EntityPlayer();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<Player> hidden = new HashSet<Player>();
    private Inventory openInventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean allowFlight;
    private boolean flying;
    private boolean online = true;
    private double health = 20;
    private double healthScale = 20;
    private int foodLevel = 20;

    public CraftPlayer(String name, boolean op, Set<String> permissions, int ping, Location location) {
        super(location);
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        handle.ping = ping;
    }

    /** Prints a line this player's client gets, other than a chat message. */
    public void client(String kind, Object detail) {
        if (online) {
            System.out.println(name + " <" + kind + "> " + detail);
        }
    }

    @Override
    public void sendMessage(String message) {
        if (online) {
            System.out.println(name + ": " + message);
        }
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    /** Called by the server once the player has left. */
    public void setOnline(boolean online) {
        this.online = online;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDisplayName() {
        return name;
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    /** A permission nobody granted is an operator's alone, as on a server. */
    @Override
    public boolean hasPermission(String permission) {
        // Here an operator passes every check, even for a permission whose default is false.
        return op || permissions.contains(permission);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        client("sound", sound + " " + volume + " " + pitch);
    }

    @Override
    public void playEffect(Location location, Effect effect, int data) {
        client("effect", effect + " " + data);
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    @Override
    public void hidePlayer(Player player) {
        hidden.add(player);
    }

    public boolean canSee(Player player) {
        return !hidden.contains(player);
    }

    @Override
    public void kickPlayer(String reason) {
        client("kick", reason);
        ((CraftServer) Bukkit.getServer()).quit(this);
    }

    @Override
    public boolean performCommand(String command) {
        return ((CraftServer) Bukkit.getServer()).dispatchCommand(this, command);
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        client("inventory", inventory.getName() + " (" + inventory.getSize() + " slots)");
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                client("slot " + slot, inventory.getItem(slot));
            }
        }
    }

    @Override
    public void closeInventory() {
        if (openInventory != null) {
            openInventory = null;
            client("inventory closed", "");
        }
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode) {
        gameMode = mode;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    /**
     * Accepts true even without allowed flight, where CraftBukkit throws IllegalArgumentException.
     */
    public void setFlying(boolean flying) {
        this.flying = flying;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    /** Taking flight away also ends a flight. */
    @Override
    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        flying &= allow;
    }

    @Override
    public boolean isOnGround() {
        return !flying;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    @Override
    public void setFoodLevel(int food) {
        foodLevel = food;
    }

    public double getHealth() {
        return health;
    }

    /**
     * No range check here; CraftBukkit throws IllegalArgumentException for health below 0 or above
     * the maximum.
     */
    @Override
    public void setHealth(double health) {
        this.health = health;
    }

    public double getHealthScale() {
        return healthScale;
    }

    @Override
    public void setHealthScale(double scale) {
        healthScale = scale;
    }

    /**
     * Only the sidebar as it stands now is printed; later score changes reach no client.
     */
    @Override
    public void setScoreboard(Scoreboard scoreboard) {
        Objective sidebar = scoreboard.getObjective(DisplaySlot.SIDEBAR);
        if (sidebar != null) {
            client("sidebar", sidebar.getDisplayName());
            for (Score score : sidebar.getScores()) {
                client("sidebar " + score.getScore(), score.getEntry());
            }
        }
    }

    @Override
    public void setVelocity(Vector velocity) {
        client("velocity", velocity);
    }

    /** Crossing into another world tells the listeners. */
    @Override
    public boolean teleport(Location to) {
        // Foreign inventories stay open here, though CraftBukkit closes them before teleporting.
        World from = getWorld();
        super.teleport(to);
        client("teleport", to);
        if (from != to.getWorld()) {
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this));
        }
        return true;
    }
}
