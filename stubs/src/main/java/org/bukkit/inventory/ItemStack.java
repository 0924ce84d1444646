// Stand-in for Bukkit's ItemStack; only ID 0 has a Material (AIR).
package org.bukkit.inventory;

import org.bukkit.Material;

public record ItemStack(int getTypeId, int getAmount) {
	public Material getType() {
		return getTypeId == 0 ? Material.AIR : null;
	}
}
