// Stand-in for a Bukkit inventory; null is an empty slot.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.Iterator;

public record Inventory(InventoryHolder getHolder, ItemStack[] items) implements Iterable<ItemStack> {
	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	public int getSize() {
		return items.length;
	}

	public Iterator<ItemStack> iterator() {
		return Arrays.asList(items).iterator();
	}
}
