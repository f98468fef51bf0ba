// Stand-in for Minecraft's Entity: position, motion, fire, water and rain, persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private Level level;
	private final UUID uuid = UUID.randomUUID();
	private final CompoundTag persistentData = new CompoundTag();
	protected final RandomSource random = RandomSource.create();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot;
	private float xRot;
	private boolean removed;
	private int remainingFireTicks;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public EntityType<?> getType() {
		return type;
	}

	public UUID getUUID() {
		return uuid;
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	public RandomSource getRandom() {
		return random;
	}

	public double getX() {
		return position.x();
	}

	public double getY() {
		return position.y();
	}

	public double getZ() {
		return position.z();
	}

	public Vec3 position() {
		return position;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(getX(), getY(), getZ());
	}

	public void setPos(double x, double y, double z) {
		position = new Vec3(x, y, z);
	}

	public void teleportTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public double getEyeY() {
		return getY() + type.getDimensions().height() * 0.85;
	}

	public AABB getBoundingBox() {
		return type.getDimensions().makeBoundingBox(getX(), getY(), getZ());
	}

	public double distanceToSqr(Entity other) {
		return position.distanceToSqr(other.position);
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	/**
	 * Only sets the flag; unlike Minecraft, the entity is not taken out of its level.
	 */
	public void discard() {
		removed = true;
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void setRemainingFireTicks(int ticks) {
		remainingFireTicks = ticks;
	}

	public BlockState getInBlockState() {
		return level.getBlockState(blockPosition());
	}

	public boolean isInWater() {
		return getInBlockState().getFluidState() == FluidState.WATER;
	}

	public boolean isInLava() {
		return getInBlockState().getFluidState() == FluidState.LAVA;
	}

	public boolean isInWaterOrRain() {
		return isInWater() || level.isRaining() && level.canSeeSky(blockPosition());
	}

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	protected DamageSource damageSource(ResourceKey<DamageType> type) {
		return new DamageSource(level.holderOrThrow(type));
	}

	public void tick() {
		baseTick();
	}

	/** Lava sets on fire and hurts; water and rain put fire out; fire hurts once a second. */
	public void baseTick() {
		if (!(level instanceof ServerLevel serverLevel))
			return;
		if (isInLava()) {
			remainingFireTicks = Math.max(remainingFireTicks, 300);
			hurtServer(serverLevel, damageSource(DamageTypes.LAVA), 4);
		} else if (isInWaterOrRain()) {
			remainingFireTicks = 0;
		} else if (remainingFireTicks > 0) {
			if (remainingFireTicks % 20 == 0)
				hurtServer(serverLevel, damageSource(DamageTypes.ON_FIRE), 1);
			remainingFireTicks--;
		}
	}
}
