/*
 * Drives a live server through Blood Moon nights and checks what the moon does. One test follows a
 * full night: the rising broadcast and client payload, buffed zombies, refused sleep, where the
 * horde spawns, the saved active flag and the end at dawn with a new date. The other checks that
 * the moon waits for its due day and spawns no horde over ocean. Both rely on start to push every
 * other moon far away so only the Blood Moon can rise.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.neoforged.fml.loading.Launcher;

class BloodMoonTest {
	/** Starts a server with the other moons far off and the Blood Moon due on the given day. */
	static Launcher start(Path dir, int bloodDay) {
		// Pinning the schedules after the launcher starts keeps these values in place of whatever
		// days the server picked while starting.
		Launcher launcher = Launcher.start(dir, false);
		BloodMoon.nextBloodMoonDay = bloodDay;
		// Days 50 to 80 are well beyond any day these tests reach, so no other moon can rise or
		// claim a night.
		HarvestMoon.nextHarvestMoonDay = 50;
		BlueMoon.nextBlueMoonDay = 60;
		PinkMoon.nextPinkMoonDay = 70;
		PumpkinMoon.nextPumpkinMoonDay = 80;
		return launcher;
	}

	static List<Entity> hordeOf(ServerLevel level) {
		// Counts every entity whose type name begins with the mod id, so any mod mob in the level
		// counts as horde.
		return level.getAllEntities().stream().filter(e -> e.getType().toString().startsWith(ThirtyDaysAfterTheApocalypseMod.MODID)).toList();
	}

	@Test
	void risesBuffsWakesSendsHordesAndEndsAtDawn(@TempDir Path dir) throws Exception {
		Launcher launcher = start(dir, 0);
		ServerLevel level = launcher.server().overworld();
		ServerPlayer player = launcher.player();
		// 11990 plus the 10 ticks below lands on 12000, the nightfall of day 0.
		launcher.run("time set 11990");
		assertTrue(launcher.run("tick 10").contains("The Blood Moon is rising... and bringing a horde!"));
		// The client is told through a payload with active set, not only through chat.
		assertTrue(player.connection.received.stream().anyMatch(p -> p instanceof BloodMoonPayload b && b.active()));

		// Placed 4 blocks from the origin so it is already in the level when the moon's per-tick
		// effects run.
		Zombie zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.NATURAL);
		zombie.setPos(4.5, 64, 0.5);
		level.addFreshEntity(zombie);
		player.startSleeping(player.blockPosition());
		// One tick is enough for the buffs and for the player to be woken.
		launcher.run("tick 1");
		// Amplifier 1 is effect level II, for both strength and speed.
		assertEquals(1, zombie.getEffect(MobEffects.STRENGTH).getAmplifier());
		assertEquals(1, zombie.getEffect(MobEffects.SPEED).getAmplifier());
		assertFalse(player.isSleeping());
		assertTrue(player.receivedMessages.contains("You cannot sleep during the Blood Moon!"));

		// 150 ticks gives the horde time to arrive before it is inspected.
		launcher.run("tick 150");
		Set<EntityType<?>> firstWave = Set.of(ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get(),
				ThirtyDaysAfterTheApocalypseModEntities.RUNNER_ZOMBIE.get(), ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get(),
				ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COZY_GLOW.get());
		List<Entity> horde = hordeOf(level);
		assertFalse(horde.isEmpty());
		for (Entity mob : horde) {
			assertTrue(firstWave.contains(mob.getType()), mob.getType() + " is not a first-wave kind");
			// Horizontal distance only, so spawn height does not matter.
			double distance = Math.hypot(mob.getX() - player.getX(), mob.getZ() - player.getZ());
			assertTrue(distance >= 22 && distance <= 128, "horde zombie at " + distance);
			assertTrue(level.getBlockState(mob.blockPosition().below()).isSolid());
			// Each mob must stand on solid ground with no fluid underneath.
			assertTrue(level.getFluidState(mob.blockPosition().below()).isEmpty());
		}
		// One more tick so the moon's effect pass reaches the freshly spawned horde.
		launcher.run("tick 1");
		// the seven mod zombies are no Monsters, yet the moon speeds them up too
		assertEquals(1, ((LivingEntity) horde.get(0)).getEffect(MobEffects.SPEED).getAmplifier());
		// The active flag is written to the world's data folder while the moon is up.
		assertTrue(NbtIo.read(dir.resolve("data/bloodmoon.dat")).getBoolean("active").orElseThrow());

		// 23990 plus 10 ticks reaches 24000, dawn of day 1.
		launcher.run("time set 23990");
		assertTrue(launcher.run("tick 10").contains("The Blood Moon has ended..."));
		assertFalse(BloodMoon.active);
		// The next date is drawn 3 to 12 days after day 1, so it falls between day 4 and day 13.
		assertTrue(BloodMoon.nextBloodMoonDay >= 1 + 3 && BloodMoon.nextBloodMoonDay <= 1 + 12, "next day " + BloodMoon.nextBloodMoonDay);
		assertFalse(NbtIo.read(dir.resolve("data/bloodmoon.dat")).getBoolean("active").orElseThrow());
	}

	@Test
	void waitsForItsDayAndSpawnsNoHordeOverTheOcean(@TempDir Path dir) {
		// Due on day 1, so nightfall on day 0 must pass without a moon.
		Launcher launcher = start(dir, 1);
		ServerLevel level = launcher.server().overworld();
		// Every spot is ocean, so no spawn position can pass the solid, dry ground check.
		level.setBiome(ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace("ocean")));
		launcher.run("time set 11990");
		launcher.run("tick 10");
		assertFalse(BloodMoon.active, "rose on day 0 though due on day 1");
		// 35990 plus 10 ticks reaches 36000, nightfall of day 1. The remaining 160 of the 170
		// ticks cover the horde window, which must still yield nothing.
		launcher.run("time set 35990");
		launcher.run("tick 170");
		assertTrue(BloodMoon.active);
		assertEquals(List.of(), hordeOf(level));
	}
}
