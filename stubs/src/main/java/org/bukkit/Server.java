// Stand-in for a Bukkit server with one world; main runs the plugin with a console.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import me.confuser.barapi.BarAPI;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements PluginManager {
	private final World world = new World();
	private final List<Player> players = new ArrayList<>();
	private final List<String> enabled = new ArrayList<>();

	public PluginManager getPluginManager() {
		return this;
	}

	public World getWorld(String name) {
		return "world".equals(name) ? world : null;
	}

	public List<World> getWorlds() {
		return List.of(world);
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
		for (Player p : players) {
			p.sendMessage(message);
		}
	}

	public void enablePlugin(JavaPlugin plugin, File dataFolder) {
		plugin.init(this, dataFolder);
		enabled.add(plugin.getClass().getSimpleName());
		plugin.onEnable();
	}

	/**
	 * Matches the class's simple name here, whereas Bukkit looks plugins up by the name in their
	 * plugin.yml.
	 */
	public boolean isPluginEnabled(String name) {
		return enabled.contains(name);
	}

	/**
	 * Registers nothing in this stub, so handlers run only when called directly, unlike Bukkit,
	 * which dispatches events to registered listeners.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.enablePlugin(new BarAPI(), null);
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(Server.class.getResourceAsStream("/plugin.yml")));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
		server.enablePlugin(plugin, new File("plugins", description.getString("name")));
		CommandSender console = System.out::println;
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			if (!description.getConfigurationSection("commands").getKeys(false).contains(words[0])) {
				System.out.println("Unknown command.");
			} else if (!plugin.onCommand(console, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				System.out.println(description.getString("commands." + words[0] + ".usage"));
			}
		}
		plugin.onDisable();
	}
}
