// Stand-in for Minecraft's Level: a flat world (grass at y 63) holding placed blocks, entities, one biome, a clock and weather.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
	public static final int GROUND = 63;
	private static final int BOTTOM = -64;
	protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
	protected final List<Entity> entities = new ArrayList<>();
	protected final RandomSource random = RandomSource.create();
	protected Holder<Biome> biome;
	protected long clockTime;
	protected boolean raining;
	protected boolean thundering;
	private int top = GROUND;

	public abstract boolean isClientSide();

	public abstract RegistryAccess registryAccess();

	public abstract Difficulty getDifficulty();

	public ResourceKey<Level> dimension() {
		// Always the overworld, whatever the level; Minecraft returns the level's own dimension
		// key.
		return OVERWORLD;
	}

	@Override
	public <T> Holder<T> holderOrThrow(ResourceKey<T> key) {
		return registryAccess().lookupOrThrow(ResourceKey.<T>createRegistryKey(key.registry())).getOrThrow(key);
	}

	public long getOverworldClockTime() {
		return clockTime;
	}

	/**
	 * Same biome at every position, unlike Minecraft, where it varies with position.
	 */
	public Holder<Biome> getBiome(BlockPos pos) {
		return biome;
	}

	public boolean isRaining() {
		return raining;
	}

	public boolean isThundering() {
		return thundering;
	}

	public boolean isBrightOutside() {
		return !thundering && getOverworldClockTime() % 24000L < 12000L;
	}

	public RandomSource getRandom() {
		return random;
	}

	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		// Built from the difficulty alone, ignoring the time and the chunk's inhabited time that
		// Minecraft uses.
		return new DifficultyInstance(getDifficulty());
	}

	@Override
	public BlockState getBlockState(BlockPos pos) {
		BlockState placed = blocks.get(pos);
		if (placed != null)
			return placed;
		int y = pos.getY();
		if (y > GROUND || y < BOTTOM)
			return Blocks.AIR.defaultBlockState();
		return (y == GROUND ? Blocks.GRASS_BLOCK : y > GROUND - 4 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
	}

	public FluidState getFluidState(BlockPos pos) {
		return getBlockState(pos).getFluidState();
	}

	/** Places a block; a falling block drops onto the first solid block below, and so does one left without support. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (state.getBlock() instanceof FallingBlock) {
			while (pos.getY() > BOTTOM && !getBlockState(pos.below()).isSolid())
				pos = pos.below();
		}
		blocks.put(pos, state);
		top = Math.max(top, pos.getY());
		BlockState above = getBlockState(pos.above());
		if (!state.isSolid() && above.getBlock() instanceof FallingBlock) {
			blocks.put(pos.above(), Blocks.AIR.defaultBlockState());
			setBlock(pos.above(), above, flags);
		}
		// Always true; Minecraft returns false when the position is out of bounds or the state is
		// unchanged.
		return true;
	}

	public BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
		for (int y = top; y >= BOTTOM; y--) {
			BlockState state = getBlockState(new BlockPos(pos.getX(), y, pos.getZ()));
			if (type == Heightmap.Types.WORLD_SURFACE ? !state.isAir() : state.isSolid() || !state.getFluidState().isEmpty())
				return new BlockPos(pos.getX(), y + 1, pos.getZ());
		}
		return new BlockPos(pos.getX(), BOTTOM, pos.getZ());
	}

	public boolean canSeeSky(BlockPos pos) {
		for (int y = pos.getY() + 1; y <= top; y++) {
			if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir())
				return false;
		}
		return true;
	}

	/** Sky light is 15 wherever the sky is open, by night as by day; block light falls off by one a block from its source. */
	public int getBrightness(LightLayer layer, BlockPos pos) {
		if (layer == LightLayer.SKY)
			return canSeeSky(pos) ? 15 : 0;
		int light = 0;
		for (Map.Entry<BlockPos, BlockState> placed : blocks.entrySet()) {
			BlockPos p = placed.getKey();
			// Light passes through solid blocks here; in Minecraft opaque blocks stop it.
			int distance = Math.abs(p.getX() - pos.getX()) + Math.abs(p.getY() - pos.getY()) + Math.abs(p.getZ() - pos.getZ());
			light = Math.max(light, placed.getValue().getLightEmission() - distance);
		}
		return light;
	}

	public boolean noCollision(AABB box) {
		for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++)
			for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++)
				for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++)
					if (getBlockState(new BlockPos(x, y, z)).isSolid())
						return false;
		return true;
	}

	/** Adds an entity unless a listener of NeoForge's join event refuses it. */
	public boolean addFreshEntity(Entity entity) {
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false)).isCanceled())
			return false;
		entities.add(entity);
		return true;
	}

	public List<Entity> getAllEntities() {
		entities.removeIf(Entity::isRemoved);
		return new ArrayList<>(entities);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (Entity entity : getAllEntities()) {
			if (type.isInstance(entity) && entity.getBoundingBox().intersects(box) && filter.test(type.cast(entity)))
				found.add(type.cast(entity));
		}
		return found;
	}
}
