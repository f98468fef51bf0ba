/*
 * Network message carrying the Pink Moon flag from server to clients, sent on login and whenever
 * setActive runs. TYPE names the channel under the mod's namespace, and STREAM_CODEC writes the
 * single boolean and rebuilds the record from it on receipt.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record PinkMoonPayload(boolean active) implements CustomPacketPayload {
    public static final Type<PinkMoonPayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "pink_moon"));
    public static final StreamCodec<FriendlyByteBuf, PinkMoonPayload> STREAM_CODEC =
            StreamCodec.composite(ByteBufCodecs.BOOL, PinkMoonPayload::active, PinkMoonPayload::new);
    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
