// Stand-in for the Bukkit 1.8 API: a block of a world.
package org.bukkit.block;

public class Block {
}
