// Stand-in for the Bukkit 1.8 API: the sounds the plug-in plays.
package org.bukkit;

public enum Sound {
    ANVIL_LAND, CHEST_OPEN, CLICK, ENDERMAN_TELEPORT, LEVEL_UP, NOTE_BASS
}
