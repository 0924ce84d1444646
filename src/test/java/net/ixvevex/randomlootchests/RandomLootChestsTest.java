/*
 * Drives the loot-chest plugin through the stub server: each test writes config.yml into
 * target/plugin, enables the plugin, and calls its handlers and command directly. The config pins
 * x and z to 5 and 7, so the tests look for the chest at (5,64,7) in the flat stub world. JUnit
 * makes a new instance for each test, so server, player and plugin start fresh, but the folder on
 * disk is shared.
 */
package net.ixvevex.randomlootchests;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import me.confuser.barapi.BarAPI;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class RandomLootChestsTest {
	private final File folder = new File("target/plugin");
	private final Server server = new Server();
	private final Player player = new Player("Steve");
	private final RandomLootChests plugin = new RandomLootChests();

	private void enable() throws Exception {
		// Thirty stacks exceed the stub chest's 27 slots, so every slot should fill; with 265 at
		// weight 0 and the non-numeric gold key, only 264 is expected.
		write("bossbar: true\nmin: {x: 5, z: 7}\nmax: {x: 5, z: 7}\nloot: {min-stacks: 30, max-stacks: 30, items: "
				+ "{264: {weight: 1}, 265: {weight: 0}, gold: {weight: 9}}}");
		// The player goes online before enable so that it receives the spawn message.
		server.getOnlinePlayers().add(player);
		server.enablePlugin(plugin, folder);
	}

	private void write(String config) throws Exception {
		folder.mkdirs();
		Files.write(new File(folder, "config.yml").toPath(), config.getBytes());
	}

	private Block block(int x) {
		return new Location(server.getWorld("world"), x, 64, 7).getBlock();
	}

	private Inventory inventory() {
		return block(5).getState().getInventory();
	}

	@Test
	public void spawnFillsEverySlot() throws Exception {
		// Tests without BarAPI expect the bar to stay null.
		server.enablePlugin(new BarAPI(), null);
		enable();
		for (ItemStack item : inventory()) {
			assertEquals(264, item.getTypeId());
			assertTrue(item.getAmount() >= 1 && item.getAmount() <= 3);
		}
		assertTrue(player.messages.get(0).endsWith("(5,64,7)"));
		assertTrue(player.bar.endsWith("(5,64,7)"));
	}

	@Test
	public void clickAndOpenAreAllowed() throws Exception {
		enable();
		PlayerInteractEvent chest = new PlayerInteractEvent(block(5));
		PlayerInteractEvent other = new PlayerInteractEvent(block(6));
		InventoryOpenEvent open = new InventoryOpenEvent(player, inventory());
		chest.setCancelled(true);
		other.setCancelled(true);
		open.setCancelled(true);
		plugin.onChestInteract(chest);
		plugin.onChestInteract(other);
		plugin.onChestInteract(new PlayerInteractEvent(null));
		plugin.onChestOpen(open);
		assertFalse(chest.isCancelled() || open.isCancelled());
		// Only clicks on the chest block get uncancelled.
		assertTrue(other.isCancelled());
		assertTrue(player.messages.get(1).matches(".*Steve.*\\(5,64,7\\)"));
	}

	@Test
	public void emptiedChestMovesWithoutBar() throws Exception {
		enable();
		plugin.onCommand(player, null, "rlc", new String[] {"reload"});
		Inventory old = inventory();
		plugin.onChestClose(new InventoryCloseEvent(old));
		assertSame(old, inventory());
		for (int i = 0; i < old.getSize(); i++) {
			old.setItem(i, null);
		}
		plugin.onChestClose(new InventoryCloseEvent(old));
		// Emptying every slot makes the close respawn a filled chest at the same spot, since min
		// and max coincide.
		assertNotNull(inventory().iterator().next());
		// Spawn, reload and respawn messages.
		assertEquals(3, player.messages.size());
		assertNull(player.bar);
	}

	@Test
	public void reloadAndDisable() throws Exception {
		enable();
		write("prefix: '&cNew'");
		assertTrue(plugin.onCommand(player, null, "rlc", new String[] {"reload"}));
		assertFalse(plugin.onCommand(player, null, "rlc", new String[0]));
		// The new prefix is colour-translated, and the green text follows after a space.
		assertEquals("\u00a7cNew \u00a7aConfiguration reloaded.", player.messages.get(1));
		plugin.onDisable();
		assertEquals(Material.AIR, block(5).getType());
	}
}
