// Stand-in for the server internals of CraftBukkit v1_8_R3: a player's connection, with its latency.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
    /** Connection latency in milliseconds. */
    public int ping;
}
