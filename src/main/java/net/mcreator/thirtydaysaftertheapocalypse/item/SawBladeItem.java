/*
 * Makes the saw blade a throwable item. On the server, use spawns a saw blade projectile aimed
 * along the player's view, then takes one blade from the hand that used it.
 */
package net.mcreator.thirtydaysaftertheapocalypse.item;

import net.mcreator.thirtydaysaftertheapocalypse.entity.SawBladeProjektileEntity;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SawBladeItem extends Item {
	public SawBladeItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResult use(Level world, Player entity, InteractionHand hand) {
		// Read before consuming, since consume shrinks this same stack.
		ItemStack itemstack = entity.getItemInHand(hand);
		// Entities are only spawned on the server; on the client this branch is skipped but the
		// stack is still consumed below.
		if (world instanceof ServerLevel serverLevel) {
			// The projectile carries a fresh single blade rather than the held stack, so shrinking
			// the held stack does not affect it.
			SawBladeProjektileEntity projectile = new SawBladeProjektileEntity(ThirtyDaysAfterTheApocalypseModEntities.SAW_BLADE_PROJEKTILE.get(), entity, serverLevel,
					new ItemStack(this));
			// Aims along the player's pitch and yaw with no extra roll, speed 1.5 and inaccuracy
			// 1.
			projectile.shootFromRotation(entity, entity.getXRot(), entity.getYRot(), 0f, 1.5f, 1f);
			serverLevel.addFreshEntity(projectile);
		}
		// Runs every time, so a stack of 3 is empty after three uses, as the saw blade test
		// checks.
		itemstack.consume(1, entity);
		return InteractionResult.SUCCESS;
	}
}
