/*
 * Declares the mod's item registrations through a NeoForge deferred item register keyed to the
 * mod's namespace. Each static field holds a handle whose item is only built when registration
 * runs for the register; until then the factories passed in are just stored. Items with their own
 * classes and spawn eggs go through register, which gives every item a fresh properties object,
 * while block items go through block, which names the item after its block's registry path. Static
 * initialisation order matters, because REGISTRY must exist before any field below calls register.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import java.util.function.Function;

import net.mcreator.thirtydaysaftertheapocalypse.item.BaseballBatItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BloodyDiamondSwordItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BloodyGoldSwordItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BloodyIronSwordItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BloodyNetheriteSwordItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BloodyStoneSwordItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BloodyWoodSwordItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.BrassKnucklesItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CannedBeansItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CannedCherriesItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CannedFishItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CannedMeatItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CannedStewItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CannedVegetablesItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.ChainsawItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CookedRottenFleshItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.CrowbarItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.FireAxeItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.HammerItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.HazmatMaskItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.KnifeItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.SawBladeItem;
import net.mcreator.thirtydaysaftertheapocalypse.item.WrenchItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ThirtyDaysAfterTheApocalypseModItems {
	/**
	 * Declared first because the fields below call register during static initialisation in
	 * textual order; moving it lower would leave it null when they run. The string is the
	 * namespace of every id, so the item named knife here becomes
	 * thirty_days_after_the_apocalypse:knife.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("thirty_days_after_the_apocalypse");
	/**
	 * Spawn eggs are plain SpawnEggItems whose properties are tied to an entity type. The entity
	 * holder's get() sits inside the lambda, so it is evaluated when the item is constructed
	 * during registration, not when this class loads and the entity type may not exist yet.
	 */
	public static final DeferredItem<Item> INFECTED_STEVE_SPAWN_EGG = register("infected_steve_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get())));
	public static final DeferredItem<Item> RUNNER_ZOMBIE_SPAWN_EGG = register("runner_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.RUNNER_ZOMBIE.get())));
	public static final DeferredItem<Item> FIRE_ZOMBIE_SPAWN_EGG = register("fire_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.FIRE_ZOMBIE.get())));
	public static final DeferredItem<Item> ENDER_ZOMBIE_SPAWN_EGG = register("ender_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ENDER_ZOMBIE.get())));
	public static final DeferredItem<Item> CREEPER_ZOMBIE_SPAWN_EGG = register("creeper_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.CREEPER_ZOMBIE.get())));
	public static final DeferredItem<Item> TANK_ZOMBIE_SPAWN_EGG = register("tank_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get())));
	/**
	 * Items with their own class pass a constructor reference that receives the properties built
	 * by register, so any stats or extra settings live in those classes rather than here.
	 */
	public static final DeferredItem<Item> BASEBALL_BAT = register("baseball_bat", BaseballBatItem::new);
	public static final DeferredItem<Item> FIRE_AXE = register("fire_axe", FireAxeItem::new);
	public static final DeferredItem<Item> BLOODY_WOOD_SWORD = register("bloody_wood_sword", BloodyWoodSwordItem::new);
	public static final DeferredItem<Item> BLOODY_STONE_SWORD = register("bloody_stone_sword", BloodyStoneSwordItem::new);
	public static final DeferredItem<Item> BLOODY_IRON_SWORD = register("bloody_iron_sword", BloodyIronSwordItem::new);
	public static final DeferredItem<Item> BLOODY_GOLD_SWORD = register("bloody_gold_sword", BloodyGoldSwordItem::new);
	public static final DeferredItem<Item> BLOODY_DIAMOND_SWORD = register("bloody_diamond_sword", BloodyDiamondSwordItem::new);
	public static final DeferredItem<Item> KNIFE = register("knife", KnifeItem::new);
	public static final DeferredItem<Item> CANNED_BEANS = register("canned_beans", CannedBeansItem::new);
	public static final DeferredItem<Item> CANNED_VEGETABLES = register("canned_vegetables", CannedVegetablesItem::new);
	public static final DeferredItem<Item> CANNED_FISH = register("canned_fish", CannedFishItem::new);
	public static final DeferredItem<Item> CANNED_MEAT = register("canned_meat", CannedMeatItem::new);
	public static final DeferredItem<Item> CANNED_STEW = register("canned_stew", CannedStewItem::new);
	public static final DeferredItem<Item> CANNED_CHERRIES = register("canned_cherries", CannedCherriesItem::new);
	public static final DeferredItem<Item> SAW_BLADE = register("saw_blade", SawBladeItem::new);
	/**
	 * Block items take their ids from the block holders, so renaming a block's id renames its item
	 * as well.
	 */
	public static final DeferredItem<Item> BARBED_WIRE = block(ThirtyDaysAfterTheApocalypseModBlocks.BARBED_WIRE);
	public static final DeferredItem<Item> COOKED_ROTTEN_FLESH = register("cooked_rotten_flesh", CookedRottenFleshItem::new);
	public static final DeferredItem<Item> BLOODY_NETHERITE_SWORD = register("bloody_netherite_sword", BloodyNetheriteSwordItem::new);
	public static final DeferredItem<Item> ZOMBIE_COZY_GLOW_SPAWN_EGG = register("zombie_cozy_glow_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COZY_GLOW.get())));
	public static final DeferredItem<Item> DRY_SOIL = block(ThirtyDaysAfterTheApocalypseModBlocks.DRY_SOIL);
	public static final DeferredItem<Item> ZOMBIE_PIG_SPAWN_EGG = register("zombie_pig_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_PIG.get())));
	public static final DeferredItem<Item> ZOMBIE_COW_SPAWN_EGG = register("zombie_cow_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COW.get())));
	public static final DeferredItem<Item> COW_ZOMBIE_SPAWN_EGG = register("cow_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.COW_ZOMBIE.get())));
	public static final DeferredItem<Item> ARCHER_ZOMBIE_SPAWN_EGG = register("archer_zombie_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ARCHER_ZOMBIE.get())));
	public static final DeferredItem<Item> ZOMBIE_WOLF_SPAWN_EGG = register("zombie_wolf_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_WOLF.get())));
	public static final DeferredItem<Item> ZOMBIE_CAT_SPAWN_EGG = register("zombie_cat_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_CAT.get())));
	public static final DeferredItem<Item> ZOMBIE_SPIDER_SPAWN_EGG = register("zombie_spider_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_SPIDER.get())));
	public static final DeferredItem<Item> WASTELAN_CRUST = block(ThirtyDaysAfterTheApocalypseModBlocks.WASTELAN_CRUST);
	public static final DeferredItem<Item> CROWBAR = register("crowbar", CrowbarItem::new);
	public static final DeferredItem<Item> HAMMER = register("hammer", HammerItem::new);
	public static final DeferredItem<Item> WRENCH = register("wrench", WrenchItem::new);
	public static final DeferredItem<Item> CHAINSAW = register("chainsaw", ChainsawItem::new);
	public static final DeferredItem<Item> BRASS_KNUCKLES = register("brass_knuckles", BrassKnucklesItem::new);
	public static final DeferredItem<Item> FISHING_BLOCK = block(ThirtyDaysAfterTheApocalypseModBlocks.FISHING_BLOCK);
	/**
	 * Registered through the nested Helmet class of HazmatMaskItem, with its constructor taking
	 * the properties like any other item.
	 */
	public static final DeferredItem<Item> HAZMAT_MASK_HELMET = register("hazmat_mask_helmet", HazmatMaskItem.Helmet::new);
	public static final DeferredItem<Item> ZOMBIE_SHEEP_SPAWN_EGG = register("zombie_sheep_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_SHEEP.get())));
	public static final DeferredItem<Item> ZOMBIE_CHICKEN_SPAWN_EGG = register("zombie_chicken_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_CHICKEN.get())));
	public static final DeferredItem<Item> ZOMBIE_FOX_SPAWN_EGG = register("zombie_fox_spawn_egg",
			properties -> new SpawnEggItem(properties.spawnEgg(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_FOX.get())));

	/**
	 * Registers an item under name in the mod namespace. Item.Properties::new makes a new
	 * properties object for each item, so no two items share or mutate the same settings, and the
	 * registry hands that object to supplier when the item is built. The generic bound lets a
	 * caller keep a narrower DeferredItem type, though every field here widens it to Item.
	 */
	private static <I extends Item> DeferredItem<I> register(String name, Function<Item.Properties, ? extends I> supplier) {
		return REGISTRY.registerItem(name, supplier, Item.Properties::new);
	}

	/**
	 * Overload for block items with default settings; it creates a new properties object per call,
	 * so each block item gets its own.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return block(block, new Item.Properties());
	}

	/**
	 * Registers a BlockItem whose id is the path of the block's id; for example, a block holder
	 * with id thirty_days_after_the_apocalypse:dry_soil gives an item named dry_soil in this
	 * register's namespace. getId() works before registration because a deferred holder knows its
	 * id from creation.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block, Item.Properties properties) {
		// block.get() is left inside the lambda because the block itself only exists once blocks
		// are registered. The properties supplier returns the same given instance each time it is
		// asked.
		return REGISTRY.registerItem(block.getId().getPath(), prop -> new BlockItem(block.get(), prop), () -> properties);
	}
}
