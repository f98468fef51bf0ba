/*
 * Plain block that sets hardness 1 and blast resistance 10 on whatever properties it receives.
 */
package net.mcreator.thirtydaysaftertheapocalypse.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DrySoilBlock extends Block {
	public DrySoilBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(1f, 10f));
	}
}
