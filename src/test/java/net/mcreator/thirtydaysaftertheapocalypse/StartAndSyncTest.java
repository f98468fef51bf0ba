/*
 * Starts the mod on a temporary world folder and checks two things. The saw blade item and the
 * tank zombie type the mod holds must be the very objects the built-in registries return for their
 * ids. The moon and fog states must reach the player as payloads, both when they change and, after
 * a second start on the same folder, all six at login.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.mcreator.thirtydaysaftertheapocalypse.init.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.neoforged.fml.loading.Launcher;

class StartAndSyncTest {
	@TempDir
	Path world;

	@Test
	void startedModBindsItsRegistries() {
		Launcher.start(world, false);
		String mod = ThirtyDaysAfterTheApocalypseMod.MODID;
		assertSame(ThirtyDaysAfterTheApocalypseModItems.SAW_BLADE.get(), BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(mod, "saw_blade")));
		assertSame(ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get(),
				BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath(mod, "tank_zombie")));
	}

	@Test
	void playersAreSentTheMoonsAndTheFogOnChangeAndOnLogin() {
		Launcher launcher = Launcher.start(world, false);
		List<CustomPacketPayload> received = launcher.player().connection.received;
		// Only the blood moon falls on day 0; the other moons are days away, so nothing else can
		// begin on this day's night.
		BloodMoon.nextBloodMoonDay = 0;
		HarvestMoon.nextHarvestMoonDay = 40;
		BlueMoon.nextBlueMoonDay = 44;
		PinkMoon.nextPinkMoonDay = 48;
		PumpkinMoon.nextPumpkinMoonDay = 52;
		// Twenty ticks from 11990 bring the clock to 12010, and the newest payload must then
		// switch the blood moon on.
		launcher.run("time set 11990");
		launcher.run("tick 20");
		assertEquals(new BloodMoonPayload(true), received.get(received.size() - 1));
		// Twenty ticks from 23990 pass into the next day, and the blood moon must be switched off.
		launcher.run("time set 23990");
		launcher.run("tick 20");
		assertEquals(new BloodMoonPayload(false), received.get(received.size() - 1));
		launcher.run("toxicfog start");
		assertEquals(new ToxicFogPayload(true), received.get(received.size() - 1));
		launcher.run("time set 37000");
		launcher.run("lunar pinkmoon start");

		// Clearing both flags before starting again means the true pink moon and fog at login
		// cannot come from flags left by the first run.
		PinkMoon.active = false;
		ToxicFog.active = false;
		List<CustomPacketPayload> onLogin = Launcher.start(world, false).player().connection.received;
		// One payload for each of the five moons plus the fog; the supplier prints the list when
		// the test fails.
		assertEquals(6, onLogin.size(), onLogin::toString);
		assertTrue(onLogin.containsAll(List.of(new BloodMoonPayload(false), new HarvestMoonPayload(false), new BlueMoonPayload(false),
				new PinkMoonPayload(true), new PumpkinMoonPayload(false), new ToxicFogPayload(true))), onLogin::toString);
	}
}
