// Stand-in for a Bukkit world: flat ground below y 64.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final Map<Location, Block> blocks = new HashMap<>();

	public Block getBlockAt(Location loc) {
		return blocks.computeIfAbsent(loc, Block::new);
	}

	public int getHighestBlockYAt(int x, int z) {
		int y = 64;
		while (getBlockAt(new Location(this, x, y, z)).getType() != Material.AIR) {
			y++;
		}
		return y;
	}
}
