// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.Reader;

public class YamlConfiguration {
	public static org.bspfsystems.yamlconfiguration.file.YamlConfiguration loadConfiguration(Reader reader) {
		return org.bspfsystems.yamlconfiguration.file.YamlConfiguration.loadConfiguration(reader);
	}
}
