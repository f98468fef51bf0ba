// Stand-in for Minecraft's SpawnEggItem: used on a block, spawns its type above it.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
	public SpawnEggItem(Item.Properties properties) {
		super(properties);
	}

	public EntityType<?> getType() {
		return properties().spawnEgg;
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		if (!(context.getLevel() instanceof ServerLevel level))
			return InteractionResult.SUCCESS;
		// Always spawns above the clicked block; Minecraft spawns beside the clicked face instead.
		if (getType().spawn(level, context.getClickedPos().above(), EntitySpawnReason.SPAWN_ITEM_USE) == null)
			return InteractionResult.FAIL;
		context.getItemInHand().consume(1, context.getPlayer());
		return InteractionResult.SUCCESS;
	}
}
