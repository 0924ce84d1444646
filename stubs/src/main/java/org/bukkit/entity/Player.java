// Stand-in for a Bukkit player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	public final List<String> messages = new ArrayList<>();
	public String bar;
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Records the text instead of sending it.
	 */
	public void sendMessage(String message) {
		messages.add(message);
	}
}
