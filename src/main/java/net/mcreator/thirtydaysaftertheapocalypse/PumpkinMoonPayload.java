/*
 * Network message that carries the server's pumpkin moon flag to clients; TYPE gives its channel
 * id in the mod's namespace, and the codec moves the one boolean.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PumpkinMoonPayload(boolean active) implements CustomPacketPayload {
	public static final Type<PumpkinMoonPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "pumpkin_moon"));

	/**
	 * Writes active as a single boolean and rebuilds the record through its constructor when
	 * reading.
	 */
	public static final StreamCodec<FriendlyByteBuf, PumpkinMoonPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.BOOL,
			PumpkinMoonPayload::active,
			PumpkinMoonPayload::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
