// Stand-in for the Bukkit 1.8 API: how a player clicked.
package org.bukkit.event.block;

public enum Action {
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
