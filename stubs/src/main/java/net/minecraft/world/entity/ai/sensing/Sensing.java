// Stand-in for Minecraft's Sensing: line of sight through non-solid blocks.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
	private final Mob mob;

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	public boolean hasLineOfSight(Entity target) {
		double dx = target.getX() - mob.getX(), dy = target.getEyeY() - mob.getEyeY(), dz = target.getZ() - mob.getZ();
		// Samples points and tests isSolid, while the game ray-traces collision shapes.
		int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
		for (int i = 1; i < steps; i++) {
			double f = (double) i / steps;
			if (mob.level().getBlockState(BlockPos.containing(mob.getX() + dx * f, mob.getEyeY() + dy * f, mob.getZ() + dz * f)).isSolid())
				return false;
		}
		return true;
	}
}
