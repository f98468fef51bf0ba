// Stand-in for Minecraft's CommandSourceStack: who runs a command, with which permission, and where its feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
	private final Consumer<Component> output;
	private final int permissionLevel;
	private final MinecraftServer server;

	public CommandSourceStack(Consumer<Component> output, int permissionLevel, MinecraftServer server) {
		this.output = output;
		this.permissionLevel = permissionLevel;
		this.server = server;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	/**
	 * Ignores allowLogging, while the real method also sends the message to operators when it is
	 * true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		output.accept(message.get());
	}

	public void sendFailure(Component message) {
		output.accept(message);
	}
}
