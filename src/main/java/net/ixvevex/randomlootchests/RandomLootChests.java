/*
 * Keeps one loot chest in the world at a time. It places the chest on the highest block of a
 * random column inside the configured min/max x/z box and fills it by weighted random picks from
 * loot.items. The chest's location is kept in currentChest, and the event handlers compare clicked
 * and opened blocks against it. Opening the chest broadcasts who found it; closing it once it is
 * empty removes it and spawns the next one. loadConfig must run before spawnLootChest, because the
 * spawn broadcast reads prefix and bossBar.
 */
package net.ixvevex.randomlootchests;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import me.confuser.barapi.BarAPI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Chest;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

public class RandomLootChests extends JavaPlugin implements Listener {
	private final Random rand = new Random();
	private String prefix;
	private boolean bossBar;
	/**
	 * Set by spawnLootChest right after the block becomes a chest; the handlers match it with
	 * Location.equals, which compares the world and the exact coordinates.
	 */
	private Location currentChest;
	
	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Loads prefix and bossBar before the first spawn, which broadcasts with them.
		loadConfig();

		getServer().getPluginManager().registerEvents(this, this);
		spawnLootChest();
	}
	
	@Override
	public void onDisable() {
		// Clears the chest block on shutdown; onEnable spawns a new chest at a new random spot.
		currentChest.getBlock().setType(Material.AIR);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Only a single "reload" argument is handled; returning false makes Bukkit show the
		// command's usage text.
		if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
			// Only the settings are re-read; the current chest stays where it is with its
			// contents.
			loadConfig();
			sender.sendMessage(prefix + ChatColor.GREEN + "Configuration reloaded.");
			return true;
		} else {
			return false;
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH, ignoreCancelled=false)
	public void onChestInteract(PlayerInteractEvent e) {
		// Runs at HIGH priority with ignoreCancelled=false, so it also sees clicks that earlier
		// handlers cancelled and lets them through, but only on the loot chest block.
		if (e.hasBlock() && e.getClickedBlock().getLocation().equals(currentChest)) {
			e.setCancelled(false);
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH, ignoreCancelled=false)
	public void onChestOpen(InventoryOpenEvent e) {
		InventoryHolder holder = e.getInventory().getHolder();
		if (holder instanceof Chest) {
			Location loc = ((Chest) holder).getLocation();
			if (loc.equals(currentChest)) {
				e.setCancelled(false);
				String message = getConfig().getString("loot-message");
				message = ChatColor.translateAlternateColorCodes('&', message);
				message = message.replace("%player%", e.getPlayer().getName());
				message = message.replace("%location%", toCoordinates(loc));
				getServer().broadcastMessage(prefix + message);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.HIGH, ignoreCancelled=false)
	public void onChestClose(InventoryCloseEvent e) {
		InventoryHolder holder = e.getInventory().getHolder();
		if (holder instanceof Chest) {
			Location loc = ((Chest) holder).getLocation();
			if (loc.equals(currentChest)) {
				// Only remove and respawn the chest once it has been emptied
				for (ItemStack item : e.getInventory()) {
					if (item != null && item.getType() != Material.AIR) {
						return;
					}
				}
				loc.getBlock().setType(Material.AIR);
				spawnLootChest();
			}
		}
	}
	
	private void loadConfig() {
		reloadConfig();
		// The config.yml bundled with the plugin supplies defaults for any key missing from the
		// server's copy.
		getConfig().setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getResource("config.yml"))));
		
		bossBar = getConfig().getBoolean("bossbar");
		// Bossbar messages are turned off on every load when BarAPI is not enabled, so BarAPI
		// is never called without it.
		if(bossBar && !getServer().getPluginManager().isPluginEnabled("BarAPI")) {
			bossBar = false;
			getLogger().warning("You have enabled bossbar messages in the configuration but BarAPI is not installed." +
			"Install BarAPI to enable bossbar messages.");
		}
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix"));
		if (!prefix.isEmpty()) {
			// The space is added only to a non-empty prefix, so messages never start with a stray
			// space.
			prefix += " ";
		}
	}
	
	private void spawnLootChest() {
		World world = getServer().getWorld(getConfig().getString("world"));
		if (world == null) {
			// An unknown world name falls back to the first loaded world.
			world = getServer().getWorlds().get(0);
		}
		
		Vector min = getConfigVector("min");
		Vector max = getConfigVector("max");
		// The range is inclusive: min.x=-100 and max.x=100 gives nextInt(201), so x runs from -100
		// to 100. max must not be below min, or nextInt throws.
		int x = min.getBlockX() + rand.nextInt(max.getBlockX() - min.getBlockX() + 1);
		int z = min.getBlockZ() + rand.nextInt(max.getBlockZ() - min.getBlockZ() + 1);
		int y = world.getHighestBlockYAt(x, z);
		Location loc = new Location(world, x, y, z);
		
		loc.getBlock().setType(Material.CHEST);
		currentChest = loc;
		Chest c = (Chest) loc.getBlock().getState();
		Inventory inv = c.getInventory();
		
		int minStacks = getConfig().getInt("loot.min-stacks");
		int maxStacks = getConfig().getInt("loot.max-stacks");
		// The stack count is inclusive of both bounds; the loop below also caps it at the chest's
		// size.
		int stacks = minStacks + rand.nextInt(maxStacks - minStacks + 1);
		
		double totalWeight = 0.0;
		Map<Integer, Double> weights = new HashMap<Integer, Double>();
		for (String key : getConfig().getConfigurationSection("loot.items").getKeys(false)) {
			try {
				// Only numeric keys become item ids; other keys are skipped and add no weight.
				int id = Integer.valueOf(key);
				double weight = getConfig().getDouble("loot.items." + key + ".weight");
				weights.put(id, weight);
				totalWeight += weight;
			} catch (NumberFormatException ex) {
				continue;
			}
		}
		
		// Pick an item per slot by weighted random selection
		for (int i = 0; i < stacks && i < inv.getSize(); i++) {
			// With weights 264→1 and 265→3 (total 4), a roll of 2.5 drops to 1.5 after 264 and to
			// -1.5 after 265, so 265 is picked. Each item's chance is its weight over the total,
			// whatever the map's order.
			double random = totalWeight * rand.nextDouble();
			
			for (Map.Entry<Integer, Double> entry : weights.entrySet()) {
				random -= entry.getValue();
				if (random <= 0.0d) {
					int id = entry.getKey();
					int minQty = getConfig().getInt("loot.items." + id + ".min-quantity");
					int maxQty = getConfig().getInt("loot.items." + id + ".max-quantity");
					int qty = minQty + rand.nextInt(maxQty - minQty + 1);
					inv.setItem(i, new ItemStack(id, qty));
					break;
				}
			}
		}

		// Writes the chest's block state back to the world after filling it.
		c.update();
		
		String message = ChatColor.translateAlternateColorCodes('&', getConfig().getString("spawn-message"));
		message = message.replace("%location%", toCoordinates(loc));
		getServer().broadcastMessage(prefix + message);
		
		if (bossBar) {
			String bossbarMessage = getConfig().getString("bossbar-message");
			bossbarMessage = ChatColor.translateAlternateColorCodes('&', bossbarMessage);
			bossbarMessage = bossbarMessage.replace("%location%", toCoordinates(loc));
			for (Player p : getServer().getOnlinePlayers()) {
				// 100f shows the bar at full length for every online player.
				BarAPI.setMessage(p, bossbarMessage, 100f);
			}
		}
	}
	
	private Vector getConfigVector(String path) {
		int x = getConfig().getInt(path + ".x");
		int z = getConfig().getInt(path + ".z");
		// y is left at 0 because the height comes from getHighestBlockYAt.
		return new Vector(x, 0, z);
	}
	
	private String toCoordinates(Location loc) {
		// Produces text such as "(12,64,-30)".
		return "(" + loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + ")";
	}
}
