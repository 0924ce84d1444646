// Stand-in for a Bukkit block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private Material type = Material.AIR;
	private Chest state;

	public Block(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		state = type == Material.CHEST ? new Chest(location) : null;
	}

	/**
	 * Null for non-chests; Bukkit always gives a state.
	 */
	public Chest getState() {
		return state;
	}
}
