// Stand-in for Bukkit's Location.
package org.bukkit;

import org.bukkit.block.Block;

/**
 * Coordinates are whole numbers here; Bukkit stores doubles.
 */
public record Location(World world, int getBlockX, int getBlockY, int getBlockZ) {
	public Block getBlock() {
		return world.getBlockAt(this);
	}
}
