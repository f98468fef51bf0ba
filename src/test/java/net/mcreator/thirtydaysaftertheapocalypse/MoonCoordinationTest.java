package net.mcreator.thirtydaysaftertheapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.neoforged.fml.loading.Launcher;

class MoonCoordinationTest {
	static int[] nextDays() {
		return new int[] { BloodMoon.nextBloodMoonDay, HarvestMoon.nextHarvestMoonDay, BlueMoon.nextBlueMoonDay, PinkMoon.nextPinkMoonDay,
				PumpkinMoon.nextPumpkinMoonDay };
	}

	static boolean savedActive(Path dir, String moon) throws Exception {
		return NbtIo.read(dir.resolve("data/" + moon + ".dat")).getBoolean("active").orElseThrow();
	}

	@Test
	void noMoonTheNightAfterAnother(@TempDir Path dir) {
		Launcher launcher = BloodMoonTest.start(dir, 0);
		launcher.run("time set 11990");
		launcher.run("tick 10");
		assertTrue(BloodMoon.active);
		launcher.run("time set 23990");
		launcher.run("tick 10");
		assertFalse(BloodMoon.active);
		assertFalse(MoonCoordinator.tryOccupyNight(1), "day 1 follows the Blood Moon night");
		HarvestMoon.nextHarvestMoonDay = 1;
		launcher.run("time set 35990");
		launcher.run("tick 10");
		assertFalse(HarvestMoon.active, "a moon rose the night after the Blood Moon");
		assertTrue(HarvestMoon.nextHarvestMoonDay >= 1 + 5 && HarvestMoon.nextHarvestMoonDay <= 1 + 15, "rerolled to " + HarvestMoon.nextHarvestMoonDay);
		assertTrue(MoonCoordinator.tryOccupyNight(2));
	}

	@Test
	void schedulesStayApartAndABackwardClockFreezesThem(@TempDir Path dir) {
		Launcher launcher = BloodMoonTest.start(dir, 5);
		HarvestMoon.nextHarvestMoonDay = 6;
		launcher.run("tick 1");
		assertEquals(5, BloodMoon.nextBloodMoonDay);
		assertTrue(Math.abs(HarvestMoon.nextHarvestMoonDay - 5) > 1, "harvest kept at " + HarvestMoon.nextHarvestMoonDay);

		BloodMoon.nextBloodMoonDay = 40;
		launcher.run("time set 30000");
		launcher.run("tick 5");
		BloodMoon.nextBloodMoonDay = 0;
		launcher.run("time set 11990");
		launcher.run("tick 20");
		assertFalse(BloodMoon.active, "rose while the clock was below its highest value");
		launcher.run("time set 35990");
		launcher.run("tick 20");
		assertTrue(BloodMoon.active);
		// a moon that finds another one up ends, so one stays
		HarvestMoon.active = true;
		launcher.run("tick 1");
		assertTrue(BloodMoon.active ^ HarvestMoon.active);
	}

	@Test
	void restartKeepsSchedulesAndResetsTwoActiveMoons(@TempDir Path dir) throws Exception {
		Launcher launcher = BloodMoonTest.start(dir, 40);
		launcher.run("time set 13000");
		for (String moon : new String[] { "bloodmoon", "harvestmoon", "bluemoon", "pinkmoon", "pumpkinmoon" }) {
			launcher.run("lunar " + moon + " start");
			launcher.run("lunar " + moon + " stop");
		}
		launcher.run("lunar bloodmoon start");
		launcher.run("tick 1");
		int[] before = nextDays();
		BloodMoon.active = false;
		BloodMoon.nextBloodMoonDay = HarvestMoon.nextHarvestMoonDay = BlueMoon.nextBlueMoonDay = PinkMoon.nextPinkMoonDay = PumpkinMoon.nextPumpkinMoonDay = -1;
		Launcher.start(dir, false);
		assertArrayEquals(before, nextDays());
		assertTrue(BloodMoon.active, "the Blood Moon was up when the server stopped");

		for (String moon : new String[] { "bloodmoon", "harvestmoon" }) {
			CompoundTag tag = new CompoundTag();
			tag.putBoolean("active", true);
			tag.putInt("nextDay", 0);
			NbtIo.write(tag, dir.resolve("data/" + moon + ".dat"));
		}
		Launcher.start(dir, false);
		assertFalse(BloodMoon.active || HarvestMoon.active);
		assertFalse(savedActive(dir, "bloodmoon") || savedActive(dir, "harvestmoon"));
	}
}
