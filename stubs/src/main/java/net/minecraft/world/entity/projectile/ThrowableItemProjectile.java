// Stand-in for Minecraft's ThrowableItemProjectile: flies with gravity and hands the first living entity on its path, or a solid block, to onHit;
// as in the game, removing the projectile is left to the thrown item's own class.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableItemProjectile extends Entity implements ItemSupplier {
	private Entity owner;
	private ItemStack item;

	public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
		super(type, level);
	}

	public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
		this(type, level);
		this.owner = owner;
		this.item = item;
		setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
	}

	protected abstract Item getDefaultItem();

	@Override
	public ItemStack getItem() {
		return item != null ? item : new ItemStack(getDefaultItem());
	}

	public Entity getOwner() {
		return owner;
	}

	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		// Ignores shooter, roll and inaccuracy, while the game adds random spread and the
		// shooter's own motion.
		setDeltaMovement(new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)).scale(velocity));
	}

	protected void onHit(HitResult result) {
		if (result instanceof EntityHitResult entityHit)
			onHitEntity(entityHit);
		else if (result instanceof BlockHitResult blockHit)
			onHitBlock(blockHit);
	}

	protected void onHitEntity(EntityHitResult result) {
	}

	protected void onHitBlock(BlockHitResult result) {
	}

	@Override
	public void tick() {
		super.tick();
		Vec3 motion = getDeltaMovement();
		Vec3 next = position().add(motion);
		// Only the block at the next position is tested, while the game ray-traces the whole step.
		BlockPos pos = BlockPos.containing(next.x(), next.y(), next.z());
		List<LivingEntity> targets = level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(motion).inflate(0.3),
				e -> e != owner && e.isAlive());
		if (!targets.isEmpty()) {
			// Takes the first entity listed, while the game picks the nearest one along the path.
			onHit(new EntityHitResult(targets.get(0)));
		} else if (level().getBlockState(pos).isSolid()) {
			// stays against the block, as the game's does until it is removed
			onHit(new BlockHitResult());
			return;
		}
		if (isRemoved())
			return;
		setPos(next.x(), next.y(), next.z());
		setDeltaMovement(motion.scale(0.99).add(new Vec3(0, -0.03, 0)));
	}
}
