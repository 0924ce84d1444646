// Stand-in for Bukkit's PlayerInteractEvent.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public class PlayerInteractEvent extends Event {
	private final Block block;

	public PlayerInteractEvent(Block block) {
		this.block = block;
	}

	public boolean hasBlock() {
		return block != null;
	}

	public Block getClickedBlock() {
		return block;
	}
}
