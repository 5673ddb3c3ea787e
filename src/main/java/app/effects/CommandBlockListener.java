/*
 * Intercepts chat commands before Bukkit runs them and blocks a fixed set of plugin-listing, help,
 * reload, version and anti-cheat commands for players who are not server operators, telling them
 * in chat. Each entry is compared case-insensitively against the whole message, so a command with
 * arguments such as "/pl x" matches nothing and passes through.
 */
package app.effects;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlockListener implements Listener {

    @EventHandler
    public void onCommandPreprocess(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        // For operators, the first two groups explicitly call setCancelled(false), which also
        // undoes a cancel set by an earlier listener. The anti-cheat groups leave operators'
        // events untouched.
        if (message.equalsIgnoreCase("/pl")
                || message.equalsIgnoreCase("/plugin")
                || message.equalsIgnoreCase("/plugins")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("§cDu musst ein Administator sein um diesen Befehl zu nutzen!");
            } else {
                event.setCancelled(false);
            }
        }
        
        // The groups are separate if statements, but their command lists do not overlap, so at
        // most one group acts on any message.
        if (message.equalsIgnoreCase("/help")
                || message.equalsIgnoreCase("/bukkit:help")
                || message.equalsIgnoreCase("/?")
                || message.equalsIgnoreCase("/rl")
                || message.equalsIgnoreCase("/reload")
                || message.equalsIgnoreCase("/version")
                || message.equalsIgnoreCase("/bukkit")
                || message.equalsIgnoreCase("/pex")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("§cDu musst ein Administator sein um diesen Befehl zu nutzen!");
            } else {
                event.setCancelled(false);
            }
        }
         
        // For non-operators, the anti-cheat groups cancel the command and reply with a message
        // listing other anti-cheat names instead of a permission error.
        if (message.equalsIgnoreCase("/ncp")
                || message.equalsIgnoreCase("/nocheatplus")
                || message.equalsIgnoreCase("/nocheat")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("§cHaben wir doch AAC oder Spartan oder DAC?");
            }
        }
        
        if (message.equalsIgnoreCase("/aac")
                || message.equalsIgnoreCase("/advancednocheat")
                || message.equalsIgnoreCase("/advancedcheat")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("§cHaben wir doch NCP oder Spartan oder DAC?");
            }
        }
     
        if (message.equalsIgnoreCase("/spartan")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("§cHaben wir NCP oder AAC oder doch DAC?");
            }
        }
        if (message.equalsIgnoreCase("/dac")
                || message.equalsIgnoreCase("/dacata")
                || message.equalsIgnoreCase("/dacataanticheat")) {
            if (!player.isOp()) {
                event.setCancelled(true);
                player.sendMessage("§cHaben wir NCP oder Spartan oder doch AAC?");
            }
        }
    }

}
