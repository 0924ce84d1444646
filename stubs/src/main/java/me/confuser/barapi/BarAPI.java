// Stand-in for the BarAPI plugin.
package me.confuser.barapi;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BarAPI extends JavaPlugin {
	/**
	 * Ignores percent and records the text instead of showing a bar.
	 */
	public static void setMessage(Player player, String message, float percent) {
		player.bar = message;
	}
}
