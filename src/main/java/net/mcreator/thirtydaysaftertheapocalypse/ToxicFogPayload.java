/*
 * Network payload that carries a single on/off flag, tagged with the toxic_fog identifier so a
 * receiver can match it to its handler.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record ToxicFogPayload(boolean active) implements CustomPacketPayload {
	public static final Type<ToxicFogPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "toxic_fog"));

	/**
	 * Writes the record as one boolean and reads it back through the constructor; any added field
	 * needs its own codec pair here as well.
	 */
	public static final StreamCodec<FriendlyByteBuf, ToxicFogPayload> STREAM_CODEC =
			StreamCodec.composite(
					ByteBufCodecs.BOOL, ToxicFogPayload::active,
					ToxicFogPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
