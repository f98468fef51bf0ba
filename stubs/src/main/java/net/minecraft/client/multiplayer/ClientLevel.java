// Stand-in for Minecraft's ClientLevel: the client's view of the server's overworld (same clock and biome).
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.biome.Biome;

/**
 * Reads registries, difficulty, clock and biomes from a server level, where the real client level
 * holds its own.
 */
public class ClientLevel extends net.minecraft.world.level.Level {
	private final ServerLevel source;

	public ClientLevel(ServerLevel source) {
		this.source = source;
	}

	@Override
	public boolean isClientSide() {
		return true;
	}

	@Override
	public RegistryAccess registryAccess() {
		return source.registryAccess();
	}

	@Override
	public Difficulty getDifficulty() {
		return source.getDifficulty();
	}

	@Override
	public long getOverworldClockTime() {
		return source.getOverworldClockTime();
	}

	@Override
	public Holder<Biome> getBiome(BlockPos pos) {
		return source.getBiome(pos);
	}
}
