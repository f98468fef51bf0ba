/*
 * Handles each tick of an entity. On the server, an entity in water, rain or a bubble column takes
 * 1 generic damage, teleports away if it is an EnderZombieEntity, and emits a burst of 12 portal
 * particles. Otherwise it sometimes emits a single portal particle. A null entity is ignored, and
 * client-side calls cause no effects.
 */
package net.mcreator.thirtydaysaftertheapocalypse.procedures;

import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class EnderZombieBeiEntityTickUpdateProcedure {

	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (isInWaterRainOrBubble(entity)) {
			if (entity.level() instanceof ServerLevel serverLevel) {
				// Damage repeats on every tick the entity stays wet, not once per exposure.
				entity.hurtServer(serverLevel, new DamageSource(world.holderOrThrow(DamageTypes.GENERIC)), 1);
				if (entity instanceof EnderZombieEntity enderZombie)
					enderZombie.teleportFromWater(serverLevel);
				serverLevel.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + 0.5, entity.getZ(), 12, 0.3, 0.4, 0.3, 0.08);
			}
		} else if (entity.level() instanceof ServerLevel serverLevel && entity.getRandom().nextInt(80) == 0) {
			// nextInt(80) == 0 gives a 1-in-80 chance on each dry tick.
			serverLevel.sendParticles(ParticleTypes.PORTAL, entity.getX(), entity.getY() + 0.9, entity.getZ(), 1, 0.2, 0.3, 0.2, 0.02);
		}
	}

	private static boolean isInWaterRainOrBubble(Entity entity) {
		// Being in rain or water, or in a bubble column block, each count as wet.
		return entity.isInWaterOrRain() || entity.getInBlockState().is(Blocks.BUBBLE_COLUMN);
	}
}
