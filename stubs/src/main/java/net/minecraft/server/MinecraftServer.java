// Stand-in for Minecraft's MinecraftServer: one overworld on a world folder, its players, commands and registries.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	public static final ResourceKey<Biome> PLAINS = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("plains"));
	private final Path worldDir;
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();
	private final ServerLevel overworld;
	private final List<String> output = new ArrayList<>();
	private Difficulty difficulty = Difficulty.NORMAL;

	/** A server on a world folder; dataBiomes are the biomes that data packs (the mods' data/<ns>/worldgen/biome files) add. */
	public MinecraftServer(Path worldDir, List<Identifier> dataBiomes) {
		this.worldDir = worldDir;
		try {
			Files.createDirectories(worldDir.resolve("data"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		Registry<Biome> biomes = registryAccess.add(Registries.BIOME);
		biomes.register(PLAINS.identifier(), new Biome(), Tags.Biomes.IS_PLAINS);
		biomes.register(Identifier.withDefaultNamespace("forest"), new Biome(), BiomeTags.IS_FOREST);
		biomes.register(Identifier.withDefaultNamespace("desert"), new Biome(), Tags.Biomes.IS_DESERT);
		biomes.register(Identifier.withDefaultNamespace("ocean"), new Biome(), BiomeTags.IS_OCEAN);
		dataBiomes.forEach(id -> biomes.register(id, new Biome()));
		Registry<DamageType> damageTypes = registryAccess.add(Registries.DAMAGE_TYPE);
		DamageTypes.ALL.forEach(key -> damageTypes.register(key.identifier(), new DamageType(key.identifier().getPath())));
		Registry<DimensionType> dimensionTypes = registryAccess.add(Registries.DIMENSION_TYPE);
		registryAccess.add(Registries.LEVEL_STEM).register(Level.OVERWORLD.identifier(),
				new LevelStem(dimensionTypes.register(BuiltinDimensionTypes.OVERWORLD.identifier(), new DimensionType()), new ChunkGenerator()));
		overworld = new ServerLevel(this, PLAINS);
	}

	/**
	 * Only the overworld exists here, so any other key gives null, unlike Minecraft, where the
	 * nether and the end are levels too.
	 */
	public ServerLevel getLevel(ResourceKey<Level> key) {
		return key == Level.OVERWORLD ? overworld : null;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Iterable<ServerLevel> getAllLevels() {
		return List.of(overworld);
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public Commands getCommands() {
		return commands;
	}

	public RegistryAccess registryAccess() {
		return registryAccess;
	}

	public Path getWorldPath(LevelResource resource) {
		return worldDir.resolve(resource.id()).normalize();
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	/**
	 * forced is ignored and the difficulty always changes, unlike Minecraft, which leaves a locked
	 * difficulty alone unless forced and tells players of the change.
	 */
	public void setDifficulty(Difficulty difficulty, boolean forced) {
		this.difficulty = difficulty;
	}

	/** The console: permission 4, its feedback printed. */
	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(message -> print(message.getString()), 4, this);
	}

	/** Prints a line to standard output and keeps it. */
	public void print(String line) {
		System.out.println(line);
		output.add(line);
	}

	public List<String> getOutput() {
		return output;
	}

	public void tickServer() {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		overworld.tick();
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
