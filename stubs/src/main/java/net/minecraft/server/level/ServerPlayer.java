// Stand-in for Minecraft's ServerPlayer: keeps the chat it receives and its connection to the client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);
	public final List<String> receivedMessages = new ArrayList<>();
	private final MinecraftServer server;
	private final String name;
	public int permissionLevel;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(level);
		this.server = server;
		this.name = name;
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	public String getName() {
		return name;
	}

	/**
	 * Only the plain text is kept and nothing is sent, unlike Minecraft, which sends the message
	 * to the player's client.
	 */
	@Override
	public void sendSystemMessage(Component message) {
		receivedMessages.add(message.getString());
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this::sendSystemMessage, permissionLevel, server);
	}
}
