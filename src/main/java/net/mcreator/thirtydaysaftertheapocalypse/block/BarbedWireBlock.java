/*
 * Plain block that forces metal sounds, hardness 2 and blast resistance 6 onto the properties the
 * caller passes in.
 */
package net.mcreator.thirtydaysaftertheapocalypse.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BarbedWireBlock extends Block {
	public BarbedWireBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.METAL).strength(2f, 6f));
	}
}
