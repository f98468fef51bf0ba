package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * All state is static and shared across the whole server; reset() returns it to the unset values.
 */
public class MoonCoordinator {
	/**
	 * A value of -1 means no night has been claimed yet.
	 */
	private static int lastEventDay = -1;
	private static boolean validated = false;
	/**
	 * A value of -1 means unseeded: the first timeMovedForward call records the clock and reports
	 * forward.
	 */
	private static long lastTotalTicks = -1;
	private static long maxTotalTicks = -1;

	/**
	 * Returns true if the overworld clock is not below its last or highest seen value
	 * (or this is the first check in this session). Returns false if time has moved
	 * backward, either since the last check or below the highest value seen so far.
	 */
	public static boolean timeMovedForward(ServerLevel overworld) {
		long total = overworld.getOverworldClockTime();
		if (lastTotalTicks < 0) {
			lastTotalTicks = total;
			maxTotalTicks = total;
			return true;
		}
		if (total < lastTotalTicks) {
			// Total jumped backward since the last check
			lastTotalTicks = total;
			return false;
		}
		// Guards against partial recovery after a rollback. For example, with max 50000 and last
		// 30000, a clock of 40000 is above last but still below max, so the result is false.
		if (total < maxTotalTicks) {
			// Total still below the highest value seen
			lastTotalTicks = total;
			return false;
		}
		if (total > maxTotalTicks) {
			maxTotalTicks = total;
		}
		lastTotalTicks = total;
		return true;
	}

	/**
	 * Returns true and claims the night if no moon is active and the day is neither
	 * the last event day nor the day right after it. Logs the outcome.
	 */
	public static boolean tryOccupyNight(int day) {
		boolean result;
		// With lastEventDay 10, days 10 and 11 (and anything earlier) are refused, while day 12
		// can be claimed.
		if (lastEventDay >= 0 && day <= lastEventDay + 1) {
			result = false;
		} else if (isAnyMoonActive()) {
			result = false;
		} else {
			lastEventDay = day;
			result = true;
		}
		ThirtyDaysAfterTheApocalypseMod.LOGGER.info("[MoonCoordinator] tryOccupyNight(day={}) -> {} (lastEventDay={}, anyActive={})", day, result, lastEventDay, isAnyMoonActive());
		return result;
	}

	/**
	 * Returns true if any of the five moons is currently active.
	 */
	public static boolean isAnyMoonActive() {
		return BloodMoon.active || HarvestMoon.active || BlueMoon.active || PinkMoon.active || PumpkinMoon.active;
	}

	/**
	 * Picks a random interval between minGap and maxGap, skipping an interval equal to avoidGap
	 * and any day within one day of an already-scheduled moon. Random picks are tried up to 500 times.
	 */
	public static int scheduleNext(MinecraftServer server, int minGap, int maxGap, int avoidGap) {
		ServerLevel overworld = server.getLevel(Level.OVERWORLD);
		if (overworld == null) {
			return -1;
		}
		long currentDay = overworld.getOverworldClockTime() / 24000L;
		int attempts = 0;
		while (true) {
			// The bound is inclusive: with minGap 5 and maxGap 8, nextInt(4) yields 0..3, giving
			// days 5..8. maxGap must not be below minGap, or nextInt throws.
			int days = minGap + overworld.getRandom().nextInt(maxGap - minGap + 1);
			int targetDay = (int) currentDay + days;
			attempts++;
			if (days != avoidGap && !conflictsWithScheduled(targetDay)) {
				return targetDay;
			}
			// Caps the random tries so a crowded window falls through to the deterministic scans
			// below.
			if (attempts >= 500) {
				break;
			}
		}
		// Fallback: scan for the first valid day
		for (int days = minGap; days <= maxGap; days++) {
			if (days != avoidGap && !conflictsWithScheduled((int) currentDay + days)) {
				return (int) currentDay + days;
			}
		}
		// Last resort: the first free day after the window, except the interval to avoid
		for (int days = maxGap + 1;; days++) {
			if (days != avoidGap && !conflictsWithScheduled((int) currentDay + days)) {
				return (int) currentDay + days;
			}
		}
	}

	/**
	 * A scheduled day blocks itself and its neighbours: for a moon on day 20, days 19, 20 and 21
	 * conflict. Negative (unscheduled) days are ignored.
	 */
	private static boolean conflictsWithScheduled(int day) {
		if (BloodMoon.nextBloodMoonDay >= 0 && Math.abs(BloodMoon.nextBloodMoonDay - day) <= 1)
			return true;
		if (HarvestMoon.nextHarvestMoonDay >= 0 && Math.abs(HarvestMoon.nextHarvestMoonDay - day) <= 1)
			return true;
		if (BlueMoon.nextBlueMoonDay >= 0 && Math.abs(BlueMoon.nextBlueMoonDay - day) <= 1)
			return true;
		if (PinkMoon.nextPinkMoonDay >= 0 && Math.abs(PinkMoon.nextPinkMoonDay - day) <= 1)
			return true;
		if (PumpkinMoon.nextPumpkinMoonDay >= 0 && Math.abs(PumpkinMoon.nextPumpkinMoonDay - day) <= 1)
			return true;
		return false;
	}

	/**
	 * Checks whether any two scheduled next-moon-days are within 1 day of each other; if so,
	 * reschedules the second moon of the pair until all conflicts are resolved.
	 */
	public static void checkAndResolveConflicts(MinecraftServer server) {
		if (server == null)
			return;
		resolveConflicts(server);
	}

	/**
	 * Fixed priority order: Blood, Harvest, Blue, Pink, Pumpkin. The later moon of a conflicting
	 * pair is always the one rerolled, so Blood Moon is never moved here. Each reroll is saved at
	 * once.
	 */
	public static void resolveConflicts(MinecraftServer server) {
		// Loop: after rerolling one conflict, the new value may conflict with another moon.
		// Iterate until no conflicts remain so all cascading conflicts are resolved.
		boolean anyRerolled;
		do {
			anyRerolled = false;
			if (areConflicting(BloodMoon.nextBloodMoonDay, HarvestMoon.nextHarvestMoonDay)) {
				HarvestMoon.rerollNext(server);
				HarvestMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(BloodMoon.nextBloodMoonDay, BlueMoon.nextBlueMoonDay)) {
				BlueMoon.rerollNext(server);
				BlueMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(BloodMoon.nextBloodMoonDay, PinkMoon.nextPinkMoonDay)) {
				PinkMoon.rerollNext(server);
				PinkMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(HarvestMoon.nextHarvestMoonDay, BlueMoon.nextBlueMoonDay)) {
				BlueMoon.rerollNext(server);
				BlueMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(HarvestMoon.nextHarvestMoonDay, PinkMoon.nextPinkMoonDay)) {
				PinkMoon.rerollNext(server);
				PinkMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(BlueMoon.nextBlueMoonDay, PinkMoon.nextPinkMoonDay)) {
				PinkMoon.rerollNext(server);
				PinkMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(BloodMoon.nextBloodMoonDay, PumpkinMoon.nextPumpkinMoonDay)) {
				PumpkinMoon.rerollNext(server);
				PumpkinMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(HarvestMoon.nextHarvestMoonDay, PumpkinMoon.nextPumpkinMoonDay)) {
				PumpkinMoon.rerollNext(server);
				PumpkinMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(BlueMoon.nextBlueMoonDay, PumpkinMoon.nextPumpkinMoonDay)) {
				PumpkinMoon.rerollNext(server);
				PumpkinMoon.save(server);
				anyRerolled = true;
			}
			if (areConflicting(PinkMoon.nextPinkMoonDay, PumpkinMoon.nextPumpkinMoonDay)) {
				PumpkinMoon.rerollNext(server);
				PumpkinMoon.save(server);
				anyRerolled = true;
			}
		} while (anyRerolled);
	}

	/**
	 * After this call, validate runs again and the first timeMovedForward call reseeds the clock
	 * tracking.
	 */
	public static void reset() {
		lastEventDay = -1;
		validated = false;
		lastTotalTicks = -1;
		maxTotalTicks = -1;
	}

	/**
	 * Unscheduled (-1) days never conflict.
	 */
	private static boolean areConflicting(int dayA, int dayB) {
		return dayA >= 0 && dayB >= 0 && Math.abs(dayA - dayB) <= 1;
	}

	/**
	 * One-time validation. If more than one moon is active simultaneously,
	 * deactivates all of them, rerolls every moon's next day and saves.
	 */
	public static void validate(MinecraftServer server) {
		// Runs only once until reset(). A single active moon is left untouched; only two or more
		// trigger the reset.
		if (validated)
			return;
		validated = true;
		int activeCount = 0;
		if (BloodMoon.active)
			activeCount++;
		if (HarvestMoon.active)
			activeCount++;
		if (BlueMoon.active)
			activeCount++;
		if (PinkMoon.active)
			activeCount++;
		if (PumpkinMoon.active)
			activeCount++;
		if (activeCount > 1) {
			ThirtyDaysAfterTheApocalypseMod.LOGGER.warn("Multiple moon events were active on startup — resetting all");
			if (BloodMoon.active)
				BloodMoon.setActive(false, server);
			if (HarvestMoon.active)
				HarvestMoon.setActive(false, server);
			if (BlueMoon.active)
				BlueMoon.setActive(false, server);
			if (PinkMoon.active)
				PinkMoon.setActive(false, server);
			if (PumpkinMoon.active)
				PumpkinMoon.setActive(false, server);
			// Every moon is rerolled, including those that were not active, so all schedules start
			// fresh together.
			BloodMoon.rerollNext(server);
			HarvestMoon.rerollNext(server);
			BlueMoon.rerollNext(server);
			PinkMoon.rerollNext(server);
			PumpkinMoon.rerollNext(server);
			BloodMoon.save(server);
			HarvestMoon.save(server);
			BlueMoon.save(server);
			PinkMoon.save(server);
			PumpkinMoon.save(server);
		}
	}
}
