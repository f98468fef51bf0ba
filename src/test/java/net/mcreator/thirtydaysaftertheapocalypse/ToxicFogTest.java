/*
 * Drives the toxic fog through its command and through server ticks. It poisons players in the
 * wasteland biome unless they wear the hazmat mask. It refuses a second start or a stop while
 * inactive, and it reports the time left or the wait until the next event. It also writes its
 * state to data/toxicfog.dat, so a new start on the same folder finds it still active.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModBiomes.WASTELAND;
import static net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModItems.HAZMAT_MASK_HELMET;
import static net.minecraft.world.effect.MobEffects.POISON;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.Launcher;

class ToxicFogTest {
	@TempDir
	Path world;

	@Test
	void fogPoisonsPlayersInTheWastelandUnlessTheyWearTheHazmatMask() {
		Launcher launcher = Launcher.start(world, false);
		ServerPlayer player = launcher.player();
		// The fog poisons only in the wasteland, so the biome is set before the fog starts.
		launcher.server().overworld().setBiome(WASTELAND);
		assertEquals(List.of("Toxic fog activated"), launcher.run("toxicfog start"));
		launcher.run("tick 1");
		// Amplifier 1 is the second poison level, so the fog gives Poison II.
		assertEquals(1, player.getEffect(POISON).getAmplifier());
		player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(HAZMAT_MASK_HELMET.get()));
		launcher.run("tick 1");
		// One tick with the mask on must remove the poison already applied, not merely stop
		// renewing it.
		assertFalse(player.hasEffect(POISON));
	}

	@Test
	void commandsRefusalsAndNoPoisonOutsideTheWasteland() {
		Launcher launcher = Launcher.start(world, false);
		assertEquals(List.of("Toxic fog is not active"), launcher.run("toxicfog stop"));
		launcher.run("toxicfog start");
		assertEquals(List.of("Toxic fog is already active"), launcher.run("toxicfog start"));
		launcher.run("tick 1");
		// The biome was never changed in this test, so the active fog must poison no one.
		assertFalse(launcher.player().hasEffect(POISON));
		// Right after a start and one tick, between 119 and 299 seconds are left; after a stop,
		// the next event is 300 to 599 seconds away.
		assertStatus(launcher.run("toxicfog status"), "Toxic fog is active", "Remaining in ", 119, 299);
		assertEquals(List.of("Toxic fog deactivated"), launcher.run("toxicfog stop"));
		assertStatus(launcher.run("toxicfog status"), "Toxic fog is inactive", "Next event in ", 300, 599);
	}

	/**
	 * Expects a state line and then a line such as "Remaining in 240s"; the number between the
	 * prefix and the trailing s must lie within min and max, inclusive.
	 */
	private static void assertStatus(List<String> lines, String state, String prefix, int min, int max) {
		assertEquals(state, lines.get(0));
		String line = lines.get(1);
		assertTrue(line.startsWith(prefix) && line.endsWith("s"), line);
		int seconds = Integer.parseInt(line.substring(prefix.length(), line.length() - 1));
		assertTrue(seconds >= min && seconds <= max, line);
	}

	@Test
	void fogStateSurvivesARestart() throws Exception {
		Launcher launcher = Launcher.start(world, false);
		launcher.run("toxicfog start");
		// After 200 ticks the state must already be on disk, because the file is read next.
		launcher.run("tick 200");
		CompoundTag saved = NbtIo.read(world.resolve("data/toxicfog.dat"));
		assertTrue(saved.getBoolean("active").orElseThrow());
		int timer = saved.getInt("timer").orElseThrow();
		// Clearing the flag means the active state seen after the restart must come from the saved
		// file.
		ToxicFog.active = false;
		launcher = Launcher.start(world, false);
		assertTrue(ToxicFog.active);
		// The timer is saved in ticks and the status shows whole seconds: 4800 ticks give 4800 /
		// 20 = 240, so "Remaining in 240s".
		assertEquals(List.of("Toxic fog is active", "Remaining in " + timer / 20 + "s"), launcher.run("toxicfog status"));
	}
}
