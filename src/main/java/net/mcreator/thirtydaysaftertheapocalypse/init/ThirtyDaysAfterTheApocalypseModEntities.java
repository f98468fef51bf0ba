/*
 * Registers the mod's eighteen entity types in a deferred register and supplies attribute sets for
 * the seventeen living ones. Each holder wraps a builder that fixes the constructor, spawn
 * category and hitbox. The builder becomes a type, keyed by its registry name, only when the
 * register creates its entries. When attribute creation fires, registerAttributes resolves each
 * living holder and pairs it with the set its entity class builds, so each of these mobs has its
 * health, speed, armor and damage values.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import net.mcreator.thirtydaysaftertheapocalypse.ThirtyDaysAfterTheApocalypseMod;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ArcherZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.CowZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.CreeperZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.FireZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.SawBladeProjektileEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.TankZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCatEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieChickenEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCowEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCozyGlowEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieFoxEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombiePigEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieSheepEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieSpiderEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieWolfEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class ThirtyDaysAfterTheApocalypseModEntities {
	/**
	 * Declared first so that it already exists when the holder fields below call register during
	 * static initialization.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, ThirtyDaysAfterTheApocalypseMod.MODID);
	/**
	 * This is the humanoid box, 0.6 wide and 1.8 tall. Several zombie variants below use the same
	 * size.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<InfectedSteveEntity>> INFECTED_STEVE = register("infected_steve",
			EntityType.Builder.<InfectedSteveEntity>of(InfectedSteveEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<RunnerZombieEntity>> RUNNER_ZOMBIE = register("runner_zombie",
			EntityType.Builder.<RunnerZombieEntity>of(RunnerZombieEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<FireZombieEntity>> FIRE_ZOMBIE = register("fire_zombie",
			EntityType.Builder.<FireZombieEntity>of(FireZombieEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<EnderZombieEntity>> ENDER_ZOMBIE = register("ender_zombie",
			EntityType.Builder.<EnderZombieEntity>of(EnderZombieEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<CreeperZombieEntity>> CREEPER_ZOMBIE = register("creeper_zombie",
			EntityType.Builder.<CreeperZombieEntity>of(CreeperZombieEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	/**
	 * This is the tallest box in the set, 0.8 wide and 2.2 high, for the mob with 60 health and 8
	 * armor.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<TankZombieEntity>> TANK_ZOMBIE = register("tank_zombie",
			EntityType.Builder.<TankZombieEntity>of(TankZombieEntity::new, MobCategory.MONSTER).sized(0.8f, 2.2f));
	/**
	 * The projectile uses category MISC rather than MONSTER and a 0.25-block cube hitbox. It is
	 * the only type left out of registerAttributes below.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<SawBladeProjektileEntity>> SAW_BLADE_PROJEKTILE = register("saw_blade_projektile",
			EntityType.Builder.<SawBladeProjektileEntity>of(SawBladeProjektileEntity::new, MobCategory.MISC).sized(0.25f, 0.25f));
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieCozyGlowEntity>> ZOMBIE_COZY_GLOW = register("zombie_cozy_glow",
			EntityType.Builder.<ZombieCozyGlowEntity>of(ZombieCozyGlowEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	/**
	 * The animal-shaped variants get their own proportions. The pig is a 0.9 by 0.9 box, lower
	 * than the 1.8 humanoid height.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ZombiePigEntity>> ZOMBIE_PIG = register("zombie_pig",
			EntityType.Builder.<ZombiePigEntity>of(ZombiePigEntity::new, MobCategory.MONSTER).sized(0.9f, 0.9f));
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieCowEntity>> ZOMBIE_COW = register("zombie_cow",
			EntityType.Builder.<ZombieCowEntity>of(ZombieCowEntity::new, MobCategory.MONSTER).sized(0.9f, 1.4f));
	public static final DeferredHolder<EntityType<?>, EntityType<CowZombieEntity>> COW_ZOMBIE = register("cow_zombie",
			EntityType.Builder.<CowZombieEntity>of(CowZombieEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ArcherZombieEntity>> ARCHER_ZOMBIE = register("archer_zombie",
			EntityType.Builder.<ArcherZombieEntity>of(ArcherZombieEntity::new, MobCategory.MONSTER).sized(0.6f, 1.8f));
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieWolfEntity>> ZOMBIE_WOLF = register("zombie_wolf",
			EntityType.Builder.<ZombieWolfEntity>of(ZombieWolfEntity::new, MobCategory.MONSTER).sized(0.6f, 0.85f));
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieCatEntity>> ZOMBIE_CAT = register("zombie_cat",
			EntityType.Builder.<ZombieCatEntity>of(ZombieCatEntity::new, MobCategory.MONSTER).sized(0.6f, 0.7f));
	/**
	 * This is the widest box of all at 1.4, but only 0.9 high, so it is flatter than it is tall.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieSpiderEntity>> ZOMBIE_SPIDER = register("zombie_spider",
			EntityType.Builder.<ZombieSpiderEntity>of(ZombieSpiderEntity::new, MobCategory.MONSTER).sized(1.4f, 0.9f));
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieSheepEntity>> ZOMBIE_SHEEP = register("zombie_sheep",
			EntityType.Builder.<ZombieSheepEntity>of(ZombieSheepEntity::new, MobCategory.MONSTER).sized(0.9f, 1.3f));
	/**
	 * This is the narrowest living box, 0.4 wide and 0.7 high.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieChickenEntity>> ZOMBIE_CHICKEN = register("zombie_chicken",
			EntityType.Builder.<ZombieChickenEntity>of(ZombieChickenEntity::new, MobCategory.MONSTER).sized(0.4f, 0.7f));
	public static final DeferredHolder<EntityType<?>, EntityType<ZombieFoxEntity>> ZOMBIE_FOX = register("zombie_fox",
			EntityType.Builder.<ZombieFoxEntity>of(ZombieFoxEntity::new, MobCategory.MONSTER).sized(0.6f, 0.7f));

	/**
	 * The lambda captures the builder and calls build only when the register invokes the supplier.
	 * The key uses the same name as the registry entry, so "zombie_fox" becomes MODID:zombie_fox.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname,
				() -> entityTypeBuilder.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath(ThirtyDaysAfterTheApocalypseMod.MODID, registryname))));
	}

	/**
	 * This event is dispatched after entity types are registered, so every get() here resolves.
	 * Each living type gets exactly one entry. The saw blade has none because a thrown projectile
	 * is not a LivingEntity.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// build() turns the builder chain from createAttributes into the finished set. For
		// example, the infected Steve gets 20 health, 0.23 speed, 2 armor and 3 damage.
		event.put(INFECTED_STEVE.get(), InfectedSteveEntity.createAttributes().build());
		// The runner has the fastest base speed, 0.35, and pays for it with 16 health and no
		// armor.
		event.put(RUNNER_ZOMBIE.get(), RunnerZombieEntity.createAttributes().build());
		event.put(FIRE_ZOMBIE.get(), FireZombieEntity.createAttributes().build());
		event.put(ENDER_ZOMBIE.get(), EnderZombieEntity.createAttributes().build());
		event.put(CREEPER_ZOMBIE.get(), CreeperZombieEntity.createAttributes().build());
		// The tank has the heaviest set, with 60 health, 8 armor and 6 damage, and the slowest
		// base speed of 0.18.
		event.put(TANK_ZOMBIE.get(), TankZombieEntity.createAttributes().build());
		event.put(ZOMBIE_COZY_GLOW.get(), ZombieCozyGlowEntity.createAttributes().build());
		event.put(ZOMBIE_PIG.get(), ZombiePigEntity.createAttributes().build());
		event.put(ZOMBIE_COW.get(), ZombieCowEntity.createAttributes().build());
		event.put(COW_ZOMBIE.get(), CowZombieEntity.createAttributes().build());
		event.put(ARCHER_ZOMBIE.get(), ArcherZombieEntity.createAttributes().build());
		event.put(ZOMBIE_WOLF.get(), ZombieWolfEntity.createAttributes().build());
		event.put(ZOMBIE_CAT.get(), ZombieCatEntity.createAttributes().build());
		event.put(ZOMBIE_SPIDER.get(), ZombieSpiderEntity.createAttributes().build());
		event.put(ZOMBIE_SHEEP.get(), ZombieSheepEntity.createAttributes().build());
		// The chicken has the weakest set, with 4 health and 1 damage.
		event.put(ZOMBIE_CHICKEN.get(), ZombieChickenEntity.createAttributes().build());
		event.put(ZOMBIE_FOX.get(), ZombieFoxEntity.createAttributes().build());
	}
}
