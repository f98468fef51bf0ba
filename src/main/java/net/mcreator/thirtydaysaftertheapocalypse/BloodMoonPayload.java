/*
 * Carries one boolean from server to client under the blood_moon payload id. The codec writes and
 * reads only that flag, and type() returns the shared TYPE so the network layer can pair this
 * packet with its handler.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record BloodMoonPayload(boolean active) implements CustomPacketPayload {
	public static final Type<BloodMoonPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "blood_moon"));
	public static final StreamCodec<FriendlyByteBuf, BloodMoonPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.BOOL, BloodMoonPayload::active, BloodMoonPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
