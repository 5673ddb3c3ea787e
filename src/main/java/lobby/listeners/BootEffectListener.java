/*
 * Plays a particle effect at a moving player's location, chosen by the boots they wear: leather
 * gives hearts, chainmail water drips, gold coloured dust, diamond notes and iron smoke. It runs
 * on every move event, so the effect repeats as long as the player keeps walking.
 */
package lobby.listeners;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class BootEffectListener implements Listener
{
        @EventHandler
        public void onPlayerMove(PlayerMoveEvent event)
        {
            // Any exception thrown while reading the boots slot is swallowed by the empty catch
            // below, so the check just plays no effect and the move goes on.
            try {
                // These are separate ifs, but the slot holds one material, so at most one branch
                // fires per move.
                if (event.getPlayer().getInventory().getBoots().getType() == Material.LEATHER_BOOTS)
                {
                    Player p = event.getPlayer();
                    p.playEffect(p.getLocation(), Effect.HEART, 4);
                }
                if (event.getPlayer().getInventory().getBoots().getType() == Material.CHAINMAIL_BOOTS)
                {
                    Player p = event.getPlayer();
                    p.playEffect(p.getLocation(), Effect.WATERDRIP, 4);
                } if (event.getPlayer().getInventory().getBoots().getType() == Material.GOLD_BOOTS)
                {
                    Player p = event.getPlayer();
                    p.playEffect(p.getLocation(), Effect.COLOURED_DUST, 4);
                } if (event.getPlayer().getInventory().getBoots().getType() == Material.DIAMOND_BOOTS)
                {
                    Player p = event.getPlayer();
                    p.playEffect(p.getLocation(), Effect.NOTE, 4);
                } if (event.getPlayer().getInventory().getBoots().getType() == Material.IRON_BOOTS)
                {
                    Player p = event.getPlayer();
                    p.playEffect(p.getLocation(), Effect.SMOKE, 4);
                }
            } catch (Exception e)
            {
            }
        }
}
