// Stand-in for NeoForge's PayloadRegistrar: payload types with their codec and client handler.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	public static final Map<Identifier, Registration<?>> PLAY_TO_CLIENT = new ConcurrentHashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		// A repeated id silently replaces the earlier entry here, whereas NeoForge refuses a
		// duplicate payload registration.
		PLAY_TO_CLIENT.put(type.id(), new Registration<>(codec, handler));
		return this;
	}
}
