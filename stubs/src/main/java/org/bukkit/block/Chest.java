// Stand-in for Bukkit's Chest.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class Chest implements InventoryHolder {
	private final Location location;
	private final Inventory inventory = new Inventory(this, new ItemStack[27]);

	public Chest(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Empty here; Bukkit writes the state back.
	 */
	public void update() {
	}
}
