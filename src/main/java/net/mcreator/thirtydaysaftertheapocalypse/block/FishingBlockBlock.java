/*
 * Plain block that forces wood sounds, hardness 1 and blast resistance 10 onto the properties the
 * caller passes in.
 */
package net.mcreator.thirtydaysaftertheapocalypse.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FishingBlockBlock extends Block {
	public FishingBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.WOOD).strength(1f, 10f));
	}
}
