/*
 * Adds the mod's items and block items to vanilla creative inventory tabs as the game builds each
 * tab's contents. The static handler is found through the class-level subscriber annotation and
 * gets one event per tab being filled. It checks which vanilla tab that is and appends that tab's
 * share of the mod's entries in a fixed order. Items come from the mod's item holders and blocks
 * from its block holders, so both must already be registered when the event fires. The deferred
 * register declared here holds creative tabs under the mod's namespace, but this class adds no
 * entries to it.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The class annotation lets the event system find buildTabContentsVanilla without any manual
 * listener registration, which is why the handler must stay public and static.
 */
@EventBusSubscriber
public class ThirtyDaysAfterTheApocalypseModTabs {

	/**
	 * A deferred register of creative tabs tied to the thirty_days_after_the_apocalypse namespace;
	 * any tab added to it only shows in game once the register is attached to the mod's event bus.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB,
			"thirty_days_after_the_apocalypse");

	/**
	 * Runs once for each creative tab being populated, whether vanilla or modded. Each accept call
	 * appends its entry after the tab's existing contents, in call order, so reordering these
	 * lines reorders the tab.
	 */
	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// Tab keys are compared by reference, which works because the game keeps one ResourceKey
		// instance per key. The else-if chain fills at most one tab per event, and any other key,
		// including the mod's own tabs, falls through with nothing added.
		if (tabData.getTabKey() == CreativeModeTabs.COMBAT) {
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BASEBALL_BAT.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BLOODY_WOOD_SWORD.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BLOODY_STONE_SWORD.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BLOODY_IRON_SWORD.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BLOODY_GOLD_SWORD.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BLOODY_DIAMOND_SWORD.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.KNIFE.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.SAW_BLADE.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BLOODY_NETHERITE_SWORD.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CROWBAR.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.HAMMER.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.WRENCH.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.BRASS_KNUCKLES.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.HAZMAT_MASK_HELMET.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
			// Both axes go under tools and utilities rather than combat, even though each also
			// deals melee damage.
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.FIRE_AXE.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CHAINSAW.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CANNED_BEANS.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CANNED_VEGETABLES.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CANNED_FISH.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CANNED_MEAT.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CANNED_STEW.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CANNED_CHERRIES.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.COOKED_ROTTEN_FLESH.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
			// Blocks are added through asItem, which returns the item form registered for the
			// block rather than the block itself.
			tabData.accept(ThirtyDaysAfterTheApocalypseModBlocks.BARBED_WIRE.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.NATURAL_BLOCKS) {
			tabData.accept(ThirtyDaysAfterTheApocalypseModBlocks.DRY_SOIL.get().asItem());
			tabData.accept(ThirtyDaysAfterTheApocalypseModBlocks.WASTELAN_CRUST.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
			tabData.accept(ThirtyDaysAfterTheApocalypseModBlocks.FISHING_BLOCK.get().asItem());
		} else if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.INFECTED_STEVE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.RUNNER_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.FIRE_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ENDER_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.CREEPER_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.TANK_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_COZY_GLOW_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_PIG_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_COW_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_SHEEP_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_CHICKEN_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_WOLF_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_CAT_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_FOX_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.COW_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ARCHER_ZOMBIE_SPAWN_EGG.get());
			tabData.accept(ThirtyDaysAfterTheApocalypseModItems.ZOMBIE_SPIDER_SPAWN_EGG.get());
		}
	}
}
