// Stand-in for Minecraft's ServerLevel: the overworld the stand-in server ticks.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level {
	private final MinecraftServer server;

	public ServerLevel(MinecraftServer server, ResourceKey<Biome> biome) {
		this.server = server;
		setBiome(biome);
	}

	public MinecraftServer getServer() {
		return server;
	}

	@Override
	public boolean isClientSide() {
		return false;
	}

	@Override
	public RegistryAccess registryAccess() {
		return server.registryAccess();
	}

	@Override
	public Difficulty getDifficulty() {
		return server.getDifficulty();
	}

	public void setBiome(ResourceKey<Biome> key) {
		biome = server.registryAccess().lookupOrThrow(Registries.BIOME).getOrThrow(key);
	}

	public void setOverworldClockTime(long time) {
		clockTime = time;
	}

	/**
	 * clearTime and weatherTime are ignored, unlike Minecraft, which keeps them as the lengths of
	 * clear and rainy weather.
	 */
	public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
		this.raining = raining;
		this.thundering = thundering;
	}

	public List<ServerPlayer> players() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity entity : getAllEntities())
			if (entity instanceof ServerPlayer player)
				players.add(player);
		return players;
	}

	/**
	 * Nothing is sent and every player in the level counts, unlike Minecraft, which counts only
	 * the players near enough to receive the particles.
	 */
	public <T extends ParticleTypes.ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
			double xDist, double yDist, double zDist, double speed) {
		return players().size();
	}

	/** One game tick: the clock moves on, then every entity ticks, behind NeoForge's entity tick event. */
	public void tick() {
		clockTime++;
		for (Entity entity : getAllEntities()) {
			if (!entity.isRemoved() && !NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled())
				entity.tick();
		}
	}
}
