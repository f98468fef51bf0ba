/*
 * Runs the lunar command as the console and as an ordinary player and checks the exact lines each
 * gets back. The console test walks the Blood Moon through start, status, next and stop, including
 * the date chosen on stopping. The second test covers refusals in daytime or when already active,
 * the rule that starting one moon ends another, and which subcommands a player without permission
 * can still use.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.Launcher;

class LunarCommandTest {
	/**
	 * JUnit fills this per test instance, so each test gets its own empty world folder.
	 */
	@TempDir
	Path world;

	@Test
	void consoleStartsReportsAndStopsABloodMoon() {
		Launcher launcher = Launcher.start(world, false);
		// 13000 falls in the night, so starting a moon is allowed.
		launcher.run("time set 13000");
		// The broadcast comes first, then the command's own confirmation.
		assertEquals(List.of("The Blood Moon is rising... and bringing a horde!", "Blood Moon activated"), launcher.run("lunar bloodmoon start"));
		assertEquals(List.of("Blood Moon is active"), launcher.run("lunar bloodmoon status"));
		assertEquals(List.of("A blood moon is currently active!"), launcher.run("lunar bloodmoon next"));
		assertEquals(List.of("The Blood Moon has ended...", "Blood Moon deactivated"), launcher.run("lunar bloodmoon stop"));
		assertEquals(List.of("Blood Moon is inactive"), launcher.run("lunar bloodmoon status"));
		// The world is still on day 0, so the stored day number equals how many days away the next
		// moon is.
		int days = BloodMoon.nextBloodMoonDay;
		assertTrue(days >= 3 && days <= 12, "rescheduled to day " + days);
		assertEquals(List.of("The next blood moon is expected in " + days + " days."), launcher.run("lunar bloodmoon next"));
	}

	@Test
	void refusalsPermissionsAndAMoonAlreadyUp() {
		Launcher launcher = Launcher.start(world, false);
		// 1000 is daytime, so start must be refused and leave the moon inactive.
		launcher.run("time set 1000");
		assertEquals(List.of("Harvest Moon can only be activated at night"), launcher.run("lunar harvestmoon start"));
		assertFalse(HarvestMoon.active);
		assertEquals(List.of("Harvest Moon is not active"), launcher.run("lunar harvestmoon stop"));
		launcher.run("time set 13000");
		launcher.run("lunar harvestmoon start");
		assertEquals(List.of("Harvest Moon is already active"), launcher.run("lunar harvestmoon start"));
		// Pink Moon's start while Harvest Moon is up must leave only Pink Moon active.
		launcher.run("lunar pinkmoon start");
		assertFalse(HarvestMoon.active, "starting a moon ends the one already up");
		assertTrue(PinkMoon.active);

		ServerPlayer player = launcher.player();
		CommandSourceStack source = player.createCommandSourceStack();
		player.receivedMessages.clear();
		// Running commands through the player's own source applies the player's permission level,
		// not the console's.
		Consumer<String> asPlayer = line -> launcher.server().getCommands().performPrefixedCommand(source, line);
		asPlayer.accept("lunar pinkmoon stop");
		asPlayer.accept("lunar bloodmoon start");
		asPlayer.accept("lunar pinkmoon status");
		// Day 0 while on day 0 gives the tonight message, and 1 gives the singular "1 day." form.
		BloodMoon.nextBloodMoonDay = 0;
		asPlayer.accept("lunar bloodmoon next");
		BloodMoon.nextBloodMoonDay = 1;
		asPlayer.accept("lunar bloodmoon next");
		// Start and stop are unknown to the player, while status and next still answer.
		assertEquals(List.of("Unknown or incomplete command: lunar pinkmoon stop", "Unknown or incomplete command: lunar bloodmoon start",
				"Pink Moon is active", "The next blood moon is coming tonight!", "The next blood moon is expected in 1 day."), player.receivedMessages);
		// The player's start was refused, so no Blood Moon rose.
		assertFalse(BloodMoon.active);
	}
}
