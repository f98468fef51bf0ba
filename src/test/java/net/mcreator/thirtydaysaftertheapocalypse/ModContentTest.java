/*
 * Checks the mod's registered content on a live server. bound resolves every registry holder
 * exposed by an init class, so checks can loop over all blocks, items or entity types. The tests
 * cover the ender zombie's reaction to water and rain, creative tab placement and item properties,
 * saw blade throws, falling crust, block items, living mob attributes, spawn eggs and the
 * wasteland surface rule.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModBiomes.WASTELAND;
import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModBlocks.DRY_SOIL;
import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModBlocks.WASTELAN_CRUST;
import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities.*;
import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModItems.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.thirtydaysaftertheapocalypse.init.*;
import net.mcreator.thirtydaysaftertheapocalypse.mixin.NoiseGeneratorSettingsMixin;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.*;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.registries.DeferredHolder;

class ModContentTest {
	@TempDir
	Path world;
	/**
	 * A fresh launcher and overworld are set before each test by start.
	 */
	Launcher launcher;
	ServerLevel level;

	@BeforeEach
	void start() {
		launcher = Launcher.start(world, false);
		level = launcher.server().overworld();
	}

	/**
	 * Reads each public field of the init class without an instance and resolves every
	 * DeferredHolder it finds, skipping fields of any other kind. The list follows the order of
	 * getFields.
	 */
	static List<Object> bound(Class<?> init) throws Exception {
		List<Object> values = new ArrayList<>();
		for (var field : init.getFields())
			if (field.get(null) instanceof DeferredHolder<?, ?> holder)
				values.add(holder.get());
		return values;
	}

	<T extends Entity> T add(EntityType<T> type, double x, double y, double z) {
		T entity = type.create(level, EntitySpawnReason.COMMAND);
		entity.setPos(x, y, z);
		// Fails the test at once if the level refuses the entity, so later checks never look at
		// one that never joined.
		assertTrue(level.addFreshEntity(entity));
		return entity;
	}

	@Test
	void enderZombieIsHurtAndTeleportedOutOfWaterAndRain() {
		// Flag 3 updates neighbours and clients. The zombie is then spawned inside this water
		// block.
		level.setBlock(new BlockPos(20, 64, 20), Blocks.WATER.defaultBlockState(), 3);
		LivingEntity wet = add(ENDER_ZOMBIE.get(), 20.5, 64, 20.5);
		launcher.run("tick 1");
		assertHurtOnceAndDryElsewhere(wet, new BlockPos(20, 64, 20));
		// Rain for 6000 ticks with no thunder and no clear period first.
		level.setWeatherParameters(0, 6000, true, false);
		// up in the air, so any dry spot it finds is elsewhere
		LivingEntity rained = add(ENDER_ZOMBIE.get(), -20.5, 70, -20.5);
		launcher.run("tick 1");
		assertHurtOnceAndDryElsewhere(rained, new BlockPos(-21, 70, -21));
	}

	void assertHurtOnceAndDryElsewhere(LivingEntity zombie, BlockPos from) {
		// Exactly one point of damage, so one tick hurts it only once.
		assertEquals(zombie.getMaxHealth() - 1, zombie.getHealth());
		BlockPos at = zombie.blockPosition();
		// The new position must differ from the start, stand on a solid block and hold no fluid.
		assertTrue(!at.equals(from) && level.getBlockState(at.below()).isSolid() && level.getFluidState(at).isEmpty(), "now at " + at);
	}

	@Test
	void itemsAreInTheirCreativeTabsWithTheirPropertiesAndTheSawBladeIsThrown() throws Exception {
		Map<Item, Object> tabOf = new HashMap<>();
		// Maps each item shown in a vanilla creative tab to the last tab found holding it.
		for (var tab : CreativeModeTabs.VANILLA)
			for (ItemStack stack : BuiltInRegistries.CREATIVE_MODE_TAB.getValue(tab).getDisplayItems())
				tabOf.put(stack.getItem(), tab);
		List<Object> items = bound(ThirtyDaysAfterTheApocalypseModItems.class);
		// The items shown across the vanilla tabs must be exactly the mod's items, with none
		// missing and none extra.
		assertEquals(Set.copyOf(items), tabOf.keySet());
		for (Object item : items) {
			if (item instanceof SpawnEggItem egg) {
				assertSame(CreativeModeTabs.SPAWN_EGGS, tabOf.get(egg));
				// A spawn egg's item id must be its entity's id path plus "_spawn_egg".
				assertEquals(BuiltInRegistries.ENTITY_TYPE.getKey(egg.getType()).getPath() + "_spawn_egg", BuiltInRegistries.ITEM.getKey(egg).getPath());
			}
			if (tabOf.get(item) == CreativeModeTabs.FOOD_AND_DRINKS)
				assertTrue(((Item) item).properties().food.nutrition() > 0, item::toString);
		}
		assertEquals(EquipmentSlot.HEAD, HAZMAT_MASK_HELMET.get().properties().equipSlot);

		LivingEntity target = add(INFECTED_STEVE.get(), 0.5, 64, 5.5);
		Player player = launcher.player();
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(SAW_BLADE.get(), 3));
		// Each hit takes 6 health, so after two throws the target is down 12. Each blade must be
		// gone within 10 ticks of hitting.
		for (int thrown = 1; thrown <= 2; thrown++) {
			SAW_BLADE.get().use(level, player, MAIN_HAND);
			launcher.run("tick 10");
			assertEquals(target.getMaxHealth() - 6 * thrown, target.getHealth());
			assertNoSawBladeFlies();
		}
		// With the target removed, the last blade hits nothing. It must still be gone after 40
		// ticks, and the third throw empties the stack of 3 at once.
		target.discard();
		SAW_BLADE.get().use(level, player, MAIN_HAND);
		assertTrue(player.getItemInHand(MAIN_HAND).isEmpty());
		launcher.run("tick 40");
		assertNoSawBladeFlies();
	}

	void assertNoSawBladeFlies() {
		assertTrue(level.getAllEntities().stream().noneMatch(e -> e.getType() == SAW_BLADE_PROJEKTILE.get()));
	}

	@Test
	void wastelandCrustFallsAndEveryBlockHasItsBlockItem() throws Exception {
		BlockPos inAir = new BlockPos(30, 70, 30);
		// Placed in open air at y 70.
		level.setBlock(inAir, WASTELAN_CRUST.get().defaultBlockState(), 3);
		assertTrue(level.getBlockState(inAir).isAir());
		// Without any tick it is already gone from y 70 and rests at y 64, on the ground.
		assertSame(WASTELAN_CRUST.get(), level.getBlockState(new BlockPos(30, 64, 30)).getBlock());
		for (Object block : bound(ThirtyDaysAfterTheApocalypseModBlocks.class))
			assertTrue(((Block) block).asItem() instanceof BlockItem item && item.getBlock() == block, block::toString);
	}

	@Test
	void everyLivingModEntityJoinsWithItsAttributesAndSpawnEggsCreateTheirKind() throws Exception {
		Map<Object, LivingEntity> mobs = new HashMap<>();
		// Creates every mod entity type and keeps only the living ones, spaced 3 blocks apart
		// along x (0.5, 3.5, 6.5 ...).
		for (Object type : bound(ThirtyDaysAfterTheApocalypseModEntities.class))
			if (((EntityType<?>) type).create(level, EntitySpawnReason.COMMAND) instanceof LivingEntity mob) {
				mob.setPos(mobs.size() * 3 + 0.5, 64, 40.5);
				// Each must join the level at full, non-zero health.
				assertTrue(level.addFreshEntity(mob) && mob.getHealth() > 0 && mob.getHealth() == mob.getMaxHealth(), type::toString);
				mobs.put(type, mob);
			}
		// Exactly 17 mod entity types are living.
		assertEquals(17, mobs.size());
		LivingEntity steve = mobs.get(INFECTED_STEVE.get()), tank = mobs.get(TANK_ZOMBIE.get());
		// The runner is faster than the infected Steve, and the tank has more health and armor.
		assertTrue(mobs.get(RUNNER_ZOMBIE.get()).getAttributeValue(MOVEMENT_SPEED) > steve.getAttributeValue(MOVEMENT_SPEED));
		assertTrue(tank.getMaxHealth() > steve.getMaxHealth() && tank.getAttributeValue(ARMOR) > steve.getAttributeValue(ARMOR));

		Player player = launcher.player();
		player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ZOMBIE_FOX_SPAWN_EGG.get()));
		// Using the egg on the top of block (3, 63, -5) must spawn exactly one zombie fox in the
		// block above, (3, 64, -5).
		ZOMBIE_FOX_SPAWN_EGG.get().useOn(new UseOnContext(player, MAIN_HAND, new BlockPos(3, 63, -5)));
		assertEquals(1, level.getAllEntities().stream()
				.filter(e -> e.getType() == ZOMBIE_FOX.get() && e.blockPosition().equals(new BlockPos(3, 64, -5))).count());
	}

	@Test
	void wastelandSurfaceIsCrustOverDrySoil() {
		BlockState grass = Blocks.GRASS_BLOCK.defaultBlockState();
		SurfaceRules.RuleSource original = SurfaceRules.state(grass);
		// Built directly, outside world generation, so the dimension type reference can be set by
		// hand.
		NoiseGeneratorSettingsMixin settings = new NoiseGeneratorSettingsMixin();
		// With no dimension type set, the rule passed in comes back unchanged.
		assertSame(original, settings.surfaceRule(args -> original), "never handed a dimension type");
		settings.setthirty_days_after_the_apocalypseDimensionTypeReference(
				launcher.server().registryAccess().lookupOrThrow(Registries.DIMENSION_TYPE).getOrThrow(BuiltinDimensionTypes.OVERWORLD));
		// Once told it is the overworld, the rule is wrapped so wasteland gets its own surface.
		SurfaceRules.RuleSource rule = settings.surfaceRule(args -> original);
		// In the wasteland, context value 0 gives crust and 1 gives dry soil.
		assertSame(WASTELAN_CRUST.get().defaultBlockState(), rule.tryApply(new SurfaceRules.Context(WASTELAND, 0)));
		assertSame(DRY_SOIL.get().defaultBlockState(), rule.tryApply(new SurfaceRules.Context(WASTELAND, 1)));
		// Other biomes fall through to the wrapped rule, here grass.
		assertSame(grass, rule.tryApply(new SurfaceRules.Context(MinecraftServer.PLAINS, 0)));
	}
}
