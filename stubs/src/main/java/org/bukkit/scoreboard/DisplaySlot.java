// Stand-in for the Bukkit 1.8 API: where an objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
