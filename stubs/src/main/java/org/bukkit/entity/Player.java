// Stand-in for the Bukkit 1.8 API: an online player.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.scoreboard.Scoreboard;

/**
 * Declares only part of Bukkit's Player; setFlying, canSee and getHealth, for example, are not
 * declared here.
 */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer, ProjectileSource {
    String getDisplayName();

    Server getServer();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location location, Effect effect, int data);

    ItemStack getItemInHand();

    void showPlayer(Player player);

    void hidePlayer(Player player);

    void kickPlayer(String reason);

    boolean performCommand(String command);

    void openInventory(Inventory inventory);

    void closeInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    boolean isFlying();

    void setAllowFlight(boolean allow);

    void setFoodLevel(int food);

    void setHealth(double health);

    void setHealthScale(double scale);

    void setScoreboard(Scoreboard scoreboard);
}
