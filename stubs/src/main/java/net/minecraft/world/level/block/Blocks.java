// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the flat world use.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FluidState;

public final class Blocks {
	public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air());
	/**
	 * No strength is set, so destroy time and explosion resistance stay 0; Minecraft's stone has
	 * 1.5 and 6.
	 */
	public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of());
	public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of());
	public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of());
	public static final Block WATER = register("water", Block::new, BlockBehaviour.Properties.of().liquid(FluidState.WATER));
	public static final Block LAVA = register("lava", Block::new, BlockBehaviour.Properties.of().liquid(FluidState.LAVA).lightLevel(15));
	public static final Block BUBBLE_COLUMN = register("bubble_column", Block::new, BlockBehaviour.Properties.of().liquid(FluidState.WATER));
	public static final Block FIRE = register("fire", Block::new, BlockBehaviour.Properties.of().noCollision().lightLevel(15));
	public static final Block SOUL_FIRE = register("soul_fire", Block::new, BlockBehaviour.Properties.of().noCollision().lightLevel(10));
	public static final Block MAGMA_BLOCK = register("magma_block", Block::new, BlockBehaviour.Properties.of().lightLevel(3));
	public static final Block CARROTS = register("carrots", CropBlock::new, BlockBehaviour.Properties.of().noCollision());

	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
		Identifier id = Identifier.withDefaultNamespace(name);
		Block block = factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
		BuiltInRegistries.BLOCK.register(id, block);
		return block;
	}
}
