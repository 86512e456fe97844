// Stand-in for CraftBukkit's player: an op holds every permission, others none.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.entity.Player;

import net.minecraft.server.v1_8_R3.EntityPlayer;

public class CraftPlayer implements Player {

	private final String name;
	private final boolean op;
	private final EntityPlayer handle = new EntityPlayer();

	public CraftPlayer(String name, int ping, boolean op) {
		this.name = name;
		this.op = op;
		handle.ping = ping;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	/**
	 * Prints to standard output instead of sending chat to a client.
	 */
	public void sendMessage(String message) {
		System.out.println(name + " <- " + message);
	}
}
