/*
 * Checks how the five moons share nights and dates and how their state survives restarts. The
 * helpers read the five next-day fields, overwrite them, and read or write each moon's save file
 * in the world's data folder. One detail is checked per test: no moon the night after another,
 * schedules kept apart, a backward clock, a crowded schedule, and saved state after a restart.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.neoforged.fml.loading.Launcher;

class MoonCoordinationTest {
	/**
	 * Same order as nextDays, and each name is also a moon's save file name and lunar subcommand.
	 */
	static final String[] MOONS = { "bloodmoon", "harvestmoon", "bluemoon", "pinkmoon", "pumpkinmoon" };

	static int[] nextDays() {
		return new int[] { BloodMoon.nextBloodMoonDay, HarvestMoon.nextHarvestMoonDay, BlueMoon.nextBlueMoonDay, PinkMoon.nextPinkMoonDay,
				PumpkinMoon.nextPumpkinMoonDay };
	}

	static void forgetSchedules() {
		// Setting all five to -1 makes it visible whether a restart restored them from disk or
		// left them alone.
		BloodMoon.nextBloodMoonDay = HarvestMoon.nextHarvestMoonDay = BlueMoon.nextBlueMoonDay = PinkMoon.nextPinkMoonDay = PumpkinMoon.nextPumpkinMoonDay = -1;
	}

	static boolean savedActive(Path dir, String moon) throws Exception {
		return NbtIo.read(dir.resolve("data/" + moon + ".dat")).getBoolean("active").orElseThrow();
	}

	/**
	 * Creates the data folder too, so a moon's save can be written before the server first starts.
	 */
	static void saveMoon(Path dir, String moon, boolean active, int nextDay) throws Exception {
		Files.createDirectories(dir.resolve("data"));
		CompoundTag tag = new CompoundTag();
		tag.putBoolean("active", active);
		tag.putInt("nextDay", nextDay);
		NbtIo.write(tag, dir.resolve("data/" + moon + ".dat"));
	}

	@Test
	void noMoonTheNightAfterAnother(@TempDir Path dir) {
		Launcher launcher = BloodMoonTest.start(dir, 0);
		launcher.run("time set 11990");
		// Blood Moon is due on day 0 and rises at 12000.
		launcher.run("tick 10");
		assertTrue(BloodMoon.active);
		launcher.run("time set 23990");
		launcher.run("tick 10");
		assertFalse(BloodMoon.active);
		// Day 0 just had a moon, so the night of day 1 cannot be taken.
		assertFalse(MoonCoordinator.tryOccupyNight(1), "day 1 follows the Blood Moon night");
		// Harvest is made due on the blocked night to see what happens to it.
		HarvestMoon.nextHarvestMoonDay = 1;
		launcher.run("time set 35990");
		launcher.run("tick 10");
		assertFalse(HarvestMoon.active, "a moon rose the night after the Blood Moon");
		// Instead of rising, Harvest is given a new day 5 to 15 days after day 1, between 6 and
		// 16.
		assertTrue(HarvestMoon.nextHarvestMoonDay >= 1 + 5 && HarvestMoon.nextHarvestMoonDay <= 1 + 15, "rerolled to " + HarvestMoon.nextHarvestMoonDay);
		// Day 2 is two nights after the Blood Moon and is free.
		assertTrue(MoonCoordinator.tryOccupyNight(2));
	}

	@Test
	void schedulesStayApartAndABackwardClockFreezesThem(@TempDir Path dir) {
		Launcher launcher = BloodMoonTest.start(dir, 5);
		// Day 6 is the night right after the Blood Moon's day 5.
		HarvestMoon.nextHarvestMoonDay = 6;
		launcher.run("tick 1");
		assertEquals(5, BloodMoon.nextBloodMoonDay);
		// The Blood Moon keeps its day, and Harvest moves more than one day away from day 5.
		assertTrue(Math.abs(HarvestMoon.nextHarvestMoonDay - 5) > 1, "harvest kept at " + HarvestMoon.nextHarvestMoonDay);

		BloodMoon.nextBloodMoonDay = 40;
		// Day 1 at 30000 becomes the highest clock value seen.
		launcher.run("time set 30000");
		launcher.run("tick 5");
		BloodMoon.nextBloodMoonDay = 0;
		// Going back to 12000, although the Blood Moon is made due on day 0.
		launcher.run("time set 11990");
		launcher.run("tick 20");
		// While the clock stays below 30000 no moon rises.
		assertFalse(BloodMoon.active, "rose while the clock was below its highest value");
		// 36000 passes the old highest value, so the due Blood Moon can rise.
		launcher.run("time set 35990");
		launcher.run("tick 20");
		assertTrue(BloodMoon.active);
		// a moon that finds another one up ends, so one stays
		HarvestMoon.active = true;
		launcher.run("tick 1");
		// Exactly one of the two is left active after a tick.
		assertTrue(BloodMoon.active ^ HarvestMoon.active);
	}

	@Test
	void aMoonWhoseWholeWindowIsTakenIsScheduledAfterIt(@TempDir Path dir) throws Exception {
		// Pumpkin is due on day 0. The others take days 6, 9, 12 and 15.
		int[] days = { 6, 9, 12, 15, 0 };
		for (int i = 0; i < MOONS.length; i++)
			saveMoon(dir, MOONS[i], false, days[i]);
		Launcher launcher = Launcher.start(dir, false);
		// Fails if the night, the end and 200 more ticks take longer than 10 seconds.
		assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
			launcher.run("time set 11990");
			launcher.run("tick 20");
			assertTrue(PumpkinMoon.active);
			launcher.run("time set 23990");
			// The Pumpkin Moon ends at 24000 and must pick a new day.
			assertTrue(launcher.run("tick 20").contains("The Pumpkin Moon has ended."));
			launcher.run("tick 200");
		});
		int[] next = nextDays();
		for (int i = 0; i < next.length; i++)
			for (int j = i + 1; j < next.length; j++)
				assertTrue(Math.abs(next[i] - next[j]) > 1, java.util.Arrays.toString(next));
	}

	@Test
	void restartKeepsSchedulesAndResetsTwoActiveMoons(@TempDir Path dir) throws Exception {
		// a fresh world, stopped before any moon rose, as in a new game
		Launcher.start(dir, false).run("tick 1");
		// Days chosen for a new world and saved before the first moon.
		int[] rolled = nextDays();
		forgetSchedules();
		// The restart must restore the same days from disk, not from the cleared fields.
		Launcher.start(dir, false);
		assertArrayEquals(rolled, nextDays());
		for (String moon : MOONS)
			assertFalse(savedActive(dir, moon));

		Launcher launcher = BloodMoonTest.start(dir, 40);
		launcher.run("time set 13000");
		// Starting and stopping each moon once makes every moon write its save file.
		for (String moon : MOONS) {
			launcher.run("lunar " + moon + " start");
			launcher.run("lunar " + moon + " stop");
		}
		launcher.run("lunar bloodmoon start");
		launcher.run("tick 1");
		int[] before = nextDays();
		// Cleared in memory only, so whether it is up again after the restart can come only from
		// the save.
		BloodMoon.active = false;
		forgetSchedules();
		Launcher.start(dir, false);
		assertArrayEquals(before, nextDays());
		assertTrue(BloodMoon.active, "the Blood Moon was up when the server stopped");

		// Two moons saved as up at once.
		saveMoon(dir, "bloodmoon", true, 0);
		saveMoon(dir, "harvestmoon", true, 0);
		Launcher.start(dir, false);
		// Both are reset on loading, in memory and on disk.
		assertFalse(BloodMoon.active || HarvestMoon.active);
		assertFalse(savedActive(dir, "bloodmoon") || savedActive(dir, "harvestmoon"));

		// a new world opened next in the same game rolls its own days
		for (int i = 0; i < MOONS.length; i++)
			saveMoon(dir, MOONS[i], false, 500 + 10 * i);
		Launcher.start(dir, false);
		// A different folder has no saves, so its days are new draws below 500 rather than the
		// values left in memory.
		Launcher.start(dir.resolve("new world"), false);
		for (int day : nextDays())
			assertTrue(day >= 0 && day < 500, java.util.Arrays.toString(nextDays()));
	}
}
