// Stand-in for Minecraft's Zombie: catches fire in sunlight, as in the game.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	public Zombie(EntityType<? extends Zombie> type, Level level) {
		super(type, level);
	}

	@Override
	public void tick() {
		// Has no light-based random roll and no helmet wear, unlike the game.
		if (isAlive() && level().isBrightOutside() && level().canSeeSky(blockPosition()) && !isInWaterOrRain()
				&& getItemBySlot(EquipmentSlot.HEAD).isEmpty())
			setRemainingFireTicks(Math.max(getRemainingFireTicks(), 160));
		super.tick();
	}
}
