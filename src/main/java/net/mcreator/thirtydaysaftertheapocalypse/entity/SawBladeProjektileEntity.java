/*
 * Defines a thrown saw-blade projectile. On the server it deals 6 thrown damage to any entity it
 * strikes. It then removes itself after its first impact of any kind, on a block or an entity.
 */
package net.mcreator.thirtydaysaftertheapocalypse.entity;

import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModItems;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SawBladeProjektileEntity extends ThrowableItemProjectile {
	public SawBladeProjektileEntity(EntityType<? extends SawBladeProjektileEntity> type, Level world) {
		super(type, world);
	}

	public SawBladeProjektileEntity(EntityType<? extends SawBladeProjektileEntity> type, LivingEntity entity, Level world, ItemStack stack) {
		super(type, entity, world, stack);
	}

	@Override
	protected Item getDefaultItem() {
		// This is the fallback item the base class uses when the projectile is created without a
		// stack, as with the type-only constructor.
		return ThirtyDaysAfterTheApocalypseModItems.SAW_BLADE.get();
	}

	@Override
	protected void onHitEntity(EntityHitResult result) {
		super.onHitEntity(result);
		// Damage is dealt only on the server. The projectile is the direct source and its owner,
		// which may be null, is the causing entity.
		if (this.level() instanceof ServerLevel world)
			result.getEntity().hurtServer(world, new DamageSource(world.holderOrThrow(DamageTypes.THROWN), this, this.getOwner()), 6);
	}

	@Override
	protected void onHit(HitResult result) {
		super.onHit(result);
		// super.onHit dispatches to onHitEntity, so the damage lands before the discard. Removing
		// the entity only on the server lets the removal reach clients through sync.
		if (!this.level().isClientSide())
			this.discard();
	}
}
