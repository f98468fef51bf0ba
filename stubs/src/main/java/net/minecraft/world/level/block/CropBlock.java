// Stand-in for Minecraft's CropBlock: ages 0 to 7, bonemeal adds 2 to 5.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class CropBlock extends Block implements BonemealableBlock {
	public static final int MAX_AGE = 7;

	public CropBlock(Properties properties) {
		super(properties);
	}

	public int getAge(BlockState state) {
		return state.value();
	}

	@Override
	public boolean isValidBonemealTarget(Level level, BlockPos pos, BlockState state) {
		return getAge(state) < MAX_AGE;
	}

	@Override
	public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		level.setBlock(pos, new BlockState(this, Math.min(MAX_AGE, getAge(state) + 2 + random.nextInt(4))), 2);
	}
}
