// Stand-in for Minecraft's EntityType: a factory, a size and the vanilla types the mod names.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = vanilla("player", null, 0.6f, 1.8f, true);
	/**
	 * With no factory, create and spawn give null for items here, unlike Minecraft, which builds
	 * an ItemEntity.
	 */
	public static final EntityType<ItemEntity> ITEM = vanilla("item", null, 0.25f, 0.25f, false);
	public static final EntityType<Zombie> ZOMBIE = vanilla("zombie", Zombie::new, 0.6f, 1.95f, true);
	public static final EntityType<Villager> VILLAGER = vanilla("villager", Villager::new, 0.6f, 1.95f, true);
	public static final EntityType<WanderingTrader> WANDERING_TRADER = vanilla("wandering_trader", WanderingTrader::new, 0.6f, 1.95f, true);
	public static final EntityType<IronGolem> IRON_GOLEM = vanilla("iron_golem", IronGolem::new, 1.4f, 2.7f, true);
	public static final EntityType<Animal> OCELOT = animal("ocelot"), PARROT = animal("parrot"), PANDA = animal("panda"), WOLF = animal("wolf"),
			RABBIT = animal("rabbit"), SHEEP = animal("sheep"), FOX = animal("fox"), COW = animal("cow"), PIG = animal("pig"),
			CHICKEN = animal("chicken"), HORSE = animal("horse"), DONKEY = animal("donkey"), GOAT = animal("goat"), LLAMA = animal("llama"),
			CAMEL = animal("camel"), POLAR_BEAR = animal("polar_bear"), FROG = animal("frog"), SQUID = animal("squid"),
			GLOW_SQUID = animal("glow_squid"), DOLPHIN = animal("dolphin"), TROPICAL_FISH = animal("tropical_fish"), COD = animal("cod"),
			SALMON = animal("salmon"), TURTLE = animal("turtle");

	private final EntityFactory<T> factory;
	private final EntityDimensions dimensions;

	private EntityType(EntityFactory<T> factory, EntityDimensions dimensions) {
		this.factory = factory;
		this.dimensions = dimensions;
	}

	private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float width, float height, boolean living) {
		EntityType<T> type = new EntityType<>(factory, new EntityDimensions(width, height));
		BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), type);
		// Every living type gets the same monster attributes here, unlike Minecraft, where each
		// type has its own set.
		if (living)
			DefaultAttributes.put(type, Monster.createMonsterAttributes().build());
		return type;
	}

	private static EntityType<Animal> animal(String name) {
		return vanilla(name, Animal::new, 0.9f, 1.3f, true);
	}

	public EntityDimensions getDimensions() {
		return dimensions;
	}

	public T create(Level level, EntitySpawnReason reason) {
		return factory == null ? null : factory.create(this, level);
	}

	/** Creates the entity at the block, fires NeoForge's finalize-spawn event for mobs, and adds it to the level. */
	public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
		T entity = create(level, reason);
		if (entity == null)
			return null;
		entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
		if (entity instanceof Mob mob && !NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level, reason)).isCanceled())
			mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
		level.addFreshEntity(entity);
		return entity;
	}

	@Override
	public String toString() {
		Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
		return id == null ? "unregistered entity type" : id.toString();
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private EntityDimensions dimensions = new EntityDimensions(0.6f, 1.8f);

		private Builder(EntityFactory<T> factory) {
			this.factory = factory;
		}

		/**
		 * category is dropped, unlike Minecraft, which keeps it on the type for spawning.
		 */
		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory);
		}

		public Builder<T> sized(float width, float height) {
			this.dimensions = new EntityDimensions(width, height);
			return this;
		}

		/**
		 * The key is ignored and the type joins no registry, so its toString gives "unregistered
		 * entity type", unlike Minecraft, which takes the type's translation key and loot table
		 * from the key.
		 */
		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(factory, dimensions);
		}
	}
}
