// Stand-in for Bukkit's Vector.
package org.bukkit.util;

public record Vector(int getBlockX, int getBlockY, int getBlockZ) {
}
