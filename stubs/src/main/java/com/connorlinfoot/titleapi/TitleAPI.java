// Stand-in for the TitleAPI plug-in: sends the tab list's header and footer to a player.
package com.connorlinfoot.titleapi;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class TitleAPI extends JavaPlugin {

    public static void sendTabTitle(Player player, String header, String footer) {
        ((CraftPlayer) player).client("tab header", header.replace("\n", "\\n"));
        ((CraftPlayer) player).client("tab footer", footer.replace("\n", "\\n"));
    }
}
