// Stand-in for the Bukkit 1.8 API: the effects the plug-in plays.
package org.bukkit;

public enum Effect {
    COLOURED_DUST, ENDER_SIGNAL, FIREWORKS_SPARK, FLAME, HEART, LAVA_POP, NOTE, SMOKE, WATERDRIP
}
