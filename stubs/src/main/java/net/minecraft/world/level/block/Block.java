// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
	private final BlockBehaviour.Properties properties;
	private final BlockState defaultState;
	public Item item;

	public Block(BlockBehaviour.Properties properties) {
		if (properties.id == null)
			throw new IllegalStateException("Block id not set");
		this.properties = properties;
		this.defaultState = new BlockState(this, 0);
	}

	public BlockBehaviour.Properties properties() {
		return properties;
	}

	public final BlockState defaultBlockState() {
		return defaultState;
	}

	@Override
	public Item asItem() {
		// Null until set; Minecraft gives the air item for a block without one.
		return item;
	}

	@Override
	public String toString() {
		return "Block{" + properties.id.identifier() + "}";
	}
}
