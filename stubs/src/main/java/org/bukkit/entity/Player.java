// Stand-in for the Bukkit API's Player.
package org.bukkit.entity;

import java.net.InetSocketAddress;

public class Player {
	private final InetSocketAddress address;
	private String kickMessage;

	public Player(InetSocketAddress address) {
		this.address = address;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void kickPlayer(String message) {
		// Only records the message; Bukkit disconnects the player.
		kickMessage = message;
	}

	public String getKickMessage() {
		return kickMessage;
	}
}
