/*
 * Falling block that sounds like sand and has hardness 1 and resistance 10, replacing those
 * settings on the properties it is given. Its falling dust takes its colour from the block's map
 * colour.
 */
package net.mcreator.thirtydaysaftertheapocalypse.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class WastelanCrustBlock extends FallingBlock {
	/**
	 * The codec rebuilds the block through the constructor, so the sound and strength settings
	 * also apply when the block is decoded.
	 */
	public static final MapCodec<WastelanCrustBlock> CODEC = BlockBehaviour.simpleCodec(WastelanCrustBlock::new);

	@Override
	public MapCodec<WastelanCrustBlock> codec() {
		return CODEC;
	}

	@Override
	public int getDustColor(BlockState blockstate, BlockGetter world, BlockPos pos) {
		// The dust colour comes from the state's map colour at that position, so it follows the
		// block's look.
		return blockstate.getMapColor(world, pos).col;
	}

	public WastelanCrustBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.SAND).strength(1f, 10f));
	}
}
