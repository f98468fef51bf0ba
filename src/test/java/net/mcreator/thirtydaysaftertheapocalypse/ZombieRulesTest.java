/*
 * Checks how the mod's zombies fit the game, each test in a level started fresh before it. Iron
 * golems pick the nearest mod zombie they can see and keep a live target. Peaceful difficulty
 * removes mod zombies. The blood moon's strength is taken back when the moon ends. Villagers and
 * wandering traders gain one flee goal for each mod zombie kind, and a villager loaded from disk
 * gains them too. Sunlight leaves zombies unharmed while lava still burns them.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE;
import static net.minecraft.world.effect.MobEffects.STRENGTH;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.thirtydaysaftertheapocalypse.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.fml.loading.Launcher;

class ZombieRulesTest {
	@TempDir
	Path world;
	Launcher launcher;
	ServerLevel level;

	@BeforeEach
	void start() {
		launcher = Launcher.start(world, false);
		level = launcher.server().overworld();
	}

	<T extends Entity> T add(EntityType<T> type, double x, double z) {
		// Spawns at y 64 and fails the test if the level refuses the entity, so each entity
		// returned is known to be in the world.
		T entity = type.create(level, EntitySpawnReason.COMMAND);
		entity.setPos(x, 64, z);
		assertTrue(level.addFreshEntity(entity));
		return entity;
	}

	@Test
	void golemsTakeTheNearestVisibleModZombieAndPeacefulRemovesThem() {
		IronGolem golem = add(EntityType.IRON_GOLEM, 40.5, 0.5);
		// A stone column at x 42, y 64 to 67, hides behindWall, 4 blocks from the golem, so the
		// golem must pass it over for inSight, 12 blocks away.
		for (int y = 64; y < 68; y++)
			level.setBlock(new BlockPos(42, y, 0), Blocks.STONE.defaultBlockState(), 3);
		Mob behindWall = add(INFECTED_STEVE.get(), 44.5, 0.5);
		Mob inSight = add(INFECTED_STEVE.get(), 40.5, 12.5);
		// This golem already targets the hidden zombie and must not switch to the nearer visible
		// one.
		IronGolem busy = add(EntityType.IRON_GOLEM, 40.5, 20.5);
		busy.setTarget(behindWall);
		// Its only zombie is 20 blocks away, which the assertion below treats as beyond targeting
		// range.
		IronGolem lonely = add(EntityType.IRON_GOLEM, 100.5, 0.5);
		add(INFECTED_STEVE.get(), 120.5, 0.5);
		launcher.run("tick 1");
		assertSame(inSight, golem.getTarget());
		assertSame(behindWall, busy.getTarget(), "a golem with a live target keeps it");
		assertNull(lonely.getTarget(), "20 blocks is out of reach");

		// One tick at peaceful must remove both mod zombies the golems were after.
		launcher.server().setDifficulty(Difficulty.PEACEFUL, false);
		launcher.run("tick 1");
		assertTrue(behindWall.isRemoved() && inSight.isRemoved());
	}

	@Test
	void strengthIsTakenFromMonstersOnceTheBloodMoonIsOver() {
		Zombie zombie = add(EntityType.ZOMBIE, 5.5, 5.5);
		Mob steve = add(INFECTED_STEVE.get(), 8.5, 5.5);
		launcher.run("time set 13000");
		launcher.run("lunar bloodmoon start");
		launcher.run("tick 1");
		// A vanilla zombie and a mod zombie must both get strength while the blood moon is up.
		assertTrue(zombie.hasEffect(STRENGTH) && steve.hasEffect(STRENGTH));
		launcher.run("lunar bloodmoon stop");
		launcher.run("tick 1");
		// Stopping the moon must remove strength at once rather than let it run out.
		assertFalse(zombie.hasEffect(STRENGTH) || steve.hasEffect(STRENGTH));
	}

	@Test
	void villagersAndTradersFleeEachModZombieKindOnce() {
		PathfinderMob villager = add(EntityType.VILLAGER, 3.5, 3.5);
		level.addFreshEntity(villager);
		Set<Class<?>> kinds = Set.of(InfectedSteveEntity.class, RunnerZombieEntity.class, FireZombieEntity.class, EnderZombieEntity.class,
				CreeperZombieEntity.class, TankZombieEntity.class, ZombieCozyGlowEntity.class);
		// the same villager brought back from disk: a new entity with the data saved with it
		PathfinderMob reloaded = EntityType.VILLAGER.create(level, EntitySpawnReason.LOAD);
		// The loaded villager carries whatever data the mod saved on the first one, so its flee
		// goals must still be added, and only once.
		reloaded.getPersistentData().merge(villager.getPersistentData());
		reloaded.setPos(3.5, 64, 3.5);
		level.addFreshEntity(reloaded);
		for (PathfinderMob mob : List.of(villager, add(EntityType.WANDERING_TRADER, 6.5, 3.5), reloaded)) {
			List<Class<?>> avoided = mob.goalSelector.getAvailableGoals().stream()
					.filter(goal -> goal instanceof AvoidEntityGoal).<Class<?>>map(goal -> ((AvoidEntityGoal<?>) goal).avoidClass).toList();
			// Seven goals whose kinds form the seven-member set means each kind appears exactly
			// once.
			assertEquals(7, avoided.size());
			assertEquals(kinds, Set.copyOf(avoided));
		}
	}

	@Test
	void sunlightNeitherBurnsNorHurtsZombiesButLavaStillDoes() {
		Zombie sunlit = add(EntityType.ZOMBIE, 5.5, 5.5);
		level.setBlock(new BlockPos(10, 64, 5), Blocks.LAVA.defaultBlockState(), 3);
		Zombie inLava = add(EntityType.ZOMBIE, 10.5, 5.5);
		launcher.run("time set 1000");
		launcher.run("tick 1");
		// At time 1000 the sun is up, yet the zombie outside the lava must neither burn nor lose
		// health.
		assertEquals(0, sunlit.getRemainingFireTicks());
		assertEquals(sunlit.getMaxHealth(), sunlit.getHealth());
		assertTrue(inLava.getHealth() < inLava.getMaxHealth() && inLava.getRemainingFireTicks() > 0);
	}
}
