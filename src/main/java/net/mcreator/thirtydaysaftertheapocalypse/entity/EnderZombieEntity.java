/*
 * Defines a melee mob that hunts players, runs an extra procedure on every tick and can move
 * itself onto dry ground. baseTick does the vanilla tick work first and then hands the level and
 * the entity to that procedure. teleportFromWater samples random surface columns near the mob and
 * moves it to the first column that passes its ground, fluid and space checks.
 */
package net.mcreator.thirtydaysaftertheapocalypse.entity;

import net.mcreator.thirtydaysaftertheapocalypse.procedures.EnderZombieBeiEntityTickUpdateProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class EnderZombieEntity extends PathfinderMob {
	public EnderZombieEntity(EntityType<EnderZombieEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
		this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2, false));
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// baseTick runs on whichever side is ticking, so level() may be the client or the server
		// level when it is passed on.
		EnderZombieBeiEntityTickUpdateProcedure.execute(this.level(), this);
	}

	/** Teleports to a dry, free spot on the surface within 16 blocks, if one turns up in 16 tries. */
	public void teleportFromWater(ServerLevel world) {
		for (int i = 0; i < 16; i++) {
			// The offset (nextDouble − 0.5) × 32 lies in [−16, 16). Flooring keeps negative values
			// in the right block: −3.2 gives −4, where an int cast would give −3. Example: X 100.3
			// with a draw of 0.9 gives 113.1, so column 113.
			int x = (int) Math.floor(this.getX() + (this.getRandom().nextDouble() - 0.5) * 32);
			int z = (int) Math.floor(this.getZ() + (this.getRandom().nextDouble() - 0.5) * 32);
			// Only x and z count. The motion-blocking heightmap returns the first position above
			// the highest motion-blocking block, and fluids count, so in a lake column the spot
			// sits on the water surface and the fluid check on the block below fails.
			BlockPos pos = world.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING, new BlockPos(x, 0, z));
			// A column passes only with solid ground underneath, no fluid in the spot or in the
			// block below it, and room for the full type-sized hitbox.
			if (world.getBlockState(pos.below()).isSolid() && world.getFluidState(pos).isEmpty() && world.getFluidState(pos.below()).isEmpty()
					&& world.noCollision(this.getType().getDimensions().makeBoundingBox(x + 0.5, pos.getY(), z + 0.5))) {
				// The mob moves to the block centre, the same point the hitbox was tested at. If
				// all 16 tries fail, the loop ends and the mob stays put.
				this.teleportTo(x + 0.5, pos.getY(), z + 0.5);
				return;
			}
		}
	}

	/**
	 * It has 30 health, 0.28 speed and 5 damage, all above the basic zombie values. Armor stays at
	 * 2.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.28).add(Attributes.MAX_HEALTH, 30).add(Attributes.ARMOR, 2)
				.add(Attributes.ATTACK_DAMAGE, 5);
	}
}
