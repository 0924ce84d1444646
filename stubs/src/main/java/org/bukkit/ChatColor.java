// Stand-in for Bukkit's ChatColor.
package org.bukkit;

public class ChatColor {
	public static final String GREEN = "\u00a7a";

	/**
	 * Accepts only lowercase codes, unlike Bukkit.
	 */
	public static String translateAlternateColorCodes(char code, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(code)) + "(?=[0-9a-fk-or])", "\u00a7");
	}
}
