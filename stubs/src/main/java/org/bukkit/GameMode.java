// Stand-in for the Bukkit 1.8 API: the game mode the plug-in sets and checks.
package org.bukkit;

public enum GameMode {
    SURVIVAL
}
