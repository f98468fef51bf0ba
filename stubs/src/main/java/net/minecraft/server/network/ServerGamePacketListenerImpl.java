// Stand-in for Minecraft's ServerGamePacketListenerImpl: a payload goes through its registered codec to the registered client handler.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
	/** What the client decoded, in order. */
	public final List<CustomPacketPayload> received = new ArrayList<>();
	private final ServerPlayer player;

	public ServerGamePacketListenerImpl(ServerPlayer player) {
		this.player = player;
	}

	@SuppressWarnings("unchecked")
	public <T extends CustomPacketPayload> void send(T payload) {
		PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PLAY_TO_CLIENT.get(payload.type().id());
		if (registration == null)
			throw new IllegalStateException("Payload " + payload.type().id() + " was sent to " + player.getName() + " but never registered");
		FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
		registration.codec().encode(buffer, payload);
		T decoded = registration.codec().decode(buffer);
		received.add(decoded);
		// The client's handler runs at once on this thread with the freshly decoded payload,
		// unlike Minecraft, where the packet crosses the network first.
		registration.handler().handle(decoded, new IPayloadContext() {
		});
	}
}
