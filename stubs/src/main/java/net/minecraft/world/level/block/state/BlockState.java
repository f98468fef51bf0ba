// Stand-in for Minecraft's BlockState: a block and one integer property (a crop's age).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;

public record BlockState(Block block, int value) {
	public Block getBlock() {
		return block;
	}

	public boolean is(Block other) {
		return block == other;
	}

	public boolean isAir() {
		return block.properties().air;
	}

	/**
	 * Any block with collision counts as solid here, whatever its shape.
	 */
	public boolean isSolid() {
		return block.properties().hasCollision;
	}

	public FluidState getFluidState() {
		return block.properties().fluid;
	}

	public int getLightEmission() {
		return block.properties().lightEmission;
	}

	public MapColor getMapColor(BlockGetter level, BlockPos pos) {
		return block.properties().mapColor;
	}
}
