// Stand-in for Minecraft's LivingEntity: attributes, health, effects, equipment, sleep, death with drops.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Health changes take the event's amount whole, with none of the armor reduction or hurt cooldown
 * the game applies.
 */
public abstract class LivingEntity extends Entity {
	private final AttributeSupplier attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private BlockPos sleepingPos;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.getSupplier(type);
		this.health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		// Only three attributes are set up here, while the game's living set is much larger and
		// includes knockback resistance.
		return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR);
	}

	public double getAttributeValue(Holder<Attribute> attribute) {
		// Returns the base value only, because no attribute modifiers exist here, while the game
		// applies them.
		return attributes.getValue(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0, Math.min(health, getMaxHealth()));
	}

	public boolean isDeadOrDying() {
		return health <= 0;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && !isDeadOrDying();
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (isDeadOrDying())
			return false;
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (event.isCanceled())
			return false;
		setHealth(health - event.getAmount());
		if (isDeadOrDying())
			die(source);
		return true;
	}

	protected void die(DamageSource source) {
		List<ItemEntity> drops = new ArrayList<>();
		dropEquipment(drops);
		if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops)).isCanceled())
			drops.forEach(level()::addFreshEntity);
		// The entity is removed at once, while the game keeps the body for its death animation; no
		// loot table or experience drops happen here.
		discard();
	}

	protected void dropEquipment(List<ItemEntity> drops) {
	}

	public boolean addEffect(MobEffectInstance instance) {
		MobEffectInstance old = effects.get(instance.getEffect());
		if (old == null || instance.getAmplifier() > old.getAmplifier()
				|| instance.getAmplifier() == old.getAmplifier() && instance.getDuration() > old.getDuration())
			effects.put(instance.getEffect(), instance);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.containsKey(effect);
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect);
	}

	public boolean removeEffect(Holder<MobEffect> effect) {
		return effects.remove(effect) != null;
	}

	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return equipment.getOrDefault(slot, ItemStack.EMPTY);
	}

	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		equipment.put(slot, stack);
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
	}

	public boolean isSleeping() {
		return sleepingPos != null;
	}

	public void startSleeping(BlockPos pos) {
		sleepingPos = pos;
	}

	public void stopSleeping() {
		sleepingPos = null;
	}

	@Override
	public void tick() {
		super.tick();
		effects.values().removeIf(instance -> !instance.tick());
	}
}
