/*
 * Defines a hostile Monster that chases the nearest player and attacks in melee. Its stats reach
 * the entity registry through createAttributes.
 */
package net.mcreator.thirtydaysaftertheapocalypse.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ZombieSpiderEntity extends Monster {
	public ZombieSpiderEntity(EntityType<ZombieSpiderEntity> type, Level world) {
		super(type, world);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Priority 1 targeting of the nearest player, which does not need to be in line of sight.
		this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, false));
		// The chase speed is 0.3 × 1.2 = 0.36. The path is not recomputed while the target is
		// hidden.
		this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2, false));
	}

	public static AttributeSupplier.Builder createAttributes() {
		// It has 16 health, no armor, 2 damage and 0.3 speed. That is more health than the other
		// animal-shaped variants.
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3).add(Attributes.MAX_HEALTH, 16).add(Attributes.ARMOR, 0)
				.add(Attributes.ATTACK_DAMAGE, 2);
	}
}
