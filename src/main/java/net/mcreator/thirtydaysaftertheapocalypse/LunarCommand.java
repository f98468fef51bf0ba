/*
 * Registers the /lunar command tree that lets any player query and operators force the five moon
 * events. Each moon gets start, stop, next and status subcommands. These pass lambdas over that
 * moon's static active flag, its next-day field and its setActive/rerollNext/save methods into
 * four shared handlers, so the handlers never name a specific moon. Starting a moon at night first
 * shuts down any running moon and claims the night through MoonCoordinator. Every stop path
 * deactivates, rerolls and saves in that order, whether the moon is stopped by a command or
 * displaced by a start.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber
public class LunarCommand {

	/**
	 * Builds one "lunar" literal with a branch per moon and registers it on the dispatcher the
	 * event supplies.
	 */
	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

		LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("lunar")
				.then(buildBloodMoon())
				.then(buildHarvestMoon())
				.then(buildBlueMoon())
				.then(buildPinkMoon())
				.then(buildPumpkinMoon());

		dispatcher.register(root);
	}

	private static LiteralArgumentBuilder<CommandSourceStack> buildBloodMoon() {
		// Only start and stop carry the gamemaster permission requirement; next and status can be
		// run by any command source.
		return Commands.literal("bloodmoon")
				.then(Commands.literal("start")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> startMoon(ctx.getSource(), "Blood Moon", ChatFormatting.RED,
								() -> BloodMoon.active, server -> BloodMoon.setActive(true, server), server -> BloodMoon.setActive(false, server))))
				.then(Commands.literal("stop")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> stopMoon(ctx.getSource(), "Blood Moon", () -> BloodMoon.active, server -> {
							// Deactivate before rerolling and saving, matching stopCurrentEvent,
							// so a manual stop leaves the same persisted state as a displacement.
							BloodMoon.setActive(false, server);
							BloodMoon.rerollNext(server);
							BloodMoon.save(server);
						})))
				.then(Commands.literal("next")
						.executes(ctx -> nextMoon(ctx.getSource(), "Blood Moon", ChatFormatting.RED,
								() -> BloodMoon.active, () -> BloodMoon.nextBloodMoonDay,
								() -> BloodMoon.rerollNext(ctx.getSource().getServer()))))
				.then(Commands.literal("status")
						.executes(ctx -> statusMoon(ctx.getSource(), "Blood Moon", () -> BloodMoon.active)));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> buildHarvestMoon() {
		// Same shape as the blood moon branch, differing only in display name, colour and the
		// fields and methods it binds.
		return Commands.literal("harvestmoon")
				.then(Commands.literal("start")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> startMoon(ctx.getSource(), "Harvest Moon", ChatFormatting.GOLD,
								() -> HarvestMoon.active, server -> HarvestMoon.setActive(true, server), server -> HarvestMoon.setActive(false, server))))
				.then(Commands.literal("stop")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> stopMoon(ctx.getSource(), "Harvest Moon", () -> HarvestMoon.active, server -> {
							HarvestMoon.setActive(false, server);
							HarvestMoon.rerollNext(server);
							HarvestMoon.save(server);
						})))
				.then(Commands.literal("next")
						.executes(ctx -> nextMoon(ctx.getSource(), "Harvest Moon", ChatFormatting.GOLD,
								() -> HarvestMoon.active, () -> HarvestMoon.nextHarvestMoonDay,
								() -> HarvestMoon.rerollNext(ctx.getSource().getServer()))))
				.then(Commands.literal("status")
						.executes(ctx -> statusMoon(ctx.getSource(), "Harvest Moon", () -> HarvestMoon.active)));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> buildBlueMoon() {
		return Commands.literal("bluemoon")
				.then(Commands.literal("start")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> startMoon(ctx.getSource(), "Blue Moon", ChatFormatting.BLUE,
								() -> BlueMoon.active, server -> BlueMoon.setActive(true, server), server -> BlueMoon.setActive(false, server))))
				.then(Commands.literal("stop")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> stopMoon(ctx.getSource(), "Blue Moon", () -> BlueMoon.active, server -> {
							BlueMoon.setActive(false, server);
							BlueMoon.rerollNext(server);
							BlueMoon.save(server);
						})))
				.then(Commands.literal("next")
						.executes(ctx -> nextMoon(ctx.getSource(), "Blue Moon", ChatFormatting.BLUE,
								() -> BlueMoon.active, () -> BlueMoon.nextBlueMoonDay,
								() -> BlueMoon.rerollNext(ctx.getSource().getServer()))))
				.then(Commands.literal("status")
						.executes(ctx -> statusMoon(ctx.getSource(), "Blue Moon", () -> BlueMoon.active)));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> buildPinkMoon() {
		return Commands.literal("pinkmoon")
				.then(Commands.literal("start")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> startMoon(ctx.getSource(), "Pink Moon", ChatFormatting.LIGHT_PURPLE,
								() -> PinkMoon.active, server -> PinkMoon.setActive(true, server), server -> PinkMoon.setActive(false, server))))
				.then(Commands.literal("stop")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> stopMoon(ctx.getSource(), "Pink Moon", () -> PinkMoon.active, server -> {
							PinkMoon.setActive(false, server);
							PinkMoon.rerollNext(server);
							PinkMoon.save(server);
						})))
				.then(Commands.literal("next")
						.executes(ctx -> nextMoon(ctx.getSource(), "Pink Moon", ChatFormatting.LIGHT_PURPLE,
								() -> PinkMoon.active, () -> PinkMoon.nextPinkMoonDay,
								() -> PinkMoon.rerollNext(ctx.getSource().getServer()))))
				.then(Commands.literal("status")
						.executes(ctx -> statusMoon(ctx.getSource(), "Pink Moon", () -> PinkMoon.active)));
	}

	private static LiteralArgumentBuilder<CommandSourceStack> buildPumpkinMoon() {
		// GOLD is shared with the harvest moon, so the two are told apart in chat only by their
		// names.
		return Commands.literal("pumpkinmoon")
				.then(Commands.literal("start")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> startMoon(ctx.getSource(), "Pumpkin Moon", ChatFormatting.GOLD,
								() -> PumpkinMoon.active, server -> PumpkinMoon.setActive(true, server), server -> PumpkinMoon.setActive(false, server))))
				.then(Commands.literal("stop")
						.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
						.executes(ctx -> stopMoon(ctx.getSource(), "Pumpkin Moon", () -> PumpkinMoon.active, server -> {
							PumpkinMoon.setActive(false, server);
							PumpkinMoon.rerollNext(server);
							PumpkinMoon.save(server);
						})))
				.then(Commands.literal("next")
						.executes(ctx -> nextMoon(ctx.getSource(), "Pumpkin Moon", ChatFormatting.GOLD,
								() -> PumpkinMoon.active, () -> PumpkinMoon.nextPumpkinMoonDay,
								() -> PumpkinMoon.rerollNext(ctx.getSource().getServer()))))
				.then(Commands.literal("status")
						.executes(ctx -> statusMoon(ctx.getSource(), "Pumpkin Moon", () -> PumpkinMoon.active)));
	}

	/**
	 * Returns 1 on activation and 0 on refusal, which Brigadier passes on as the command result.
	 */
	private static int startMoon(CommandSourceStack source, String displayName, ChatFormatting color,
								 BooleanSupplier isActive, Consumer<MinecraftServer> activator,
								 Consumer<MinecraftServer> deactivator) {
		// Starting an already active moon is refused, so activation never runs twice for the same
		// moon.
		if (isActive.getAsBoolean()) {
			source.sendFailure(Component.literal(displayName + " is already active"));
			return 0;
		}
		MinecraftServer server = source.getServer();
		// With no overworld loaded, the night check and the night claim are both skipped and the
		// moon is still activated.
		ServerLevel overworld = server.getLevel(Level.OVERWORLD);
		if (overworld != null) {
			// Reduces the absolute clock to the time within the current day. For example, 36500
			// gives 12500 and is accepted, while 30000 gives 6000 and is refused. Only values from
			// 12000 to 23999 pass.
			long time = overworld.getOverworldClockTime() % 24000L;
			if (time >= 24000L || time < 12000L) {
				source.sendFailure(Component.literal(displayName + " can only be activated at night"));
				return 0;
			}
			// A moon that is already running is shut down before the new one starts, so a forced
			// start replaces it rather than overlapping it.
			if (MoonCoordinator.isAnyMoonActive()) {
				stopCurrentEvent(server);
			}
			// This is the whole-day index; for example, 36500 / 24000 is day 1.
			long currentDay = overworld.getOverworldClockTime() / 24000L;
			// tryOccupyNight stores this day as lastEventDay only when no moon is active and the
			// day is at least two past the previous event day. Its boolean result is not checked,
			// so activation goes ahead either way.
			MoonCoordinator.tryOccupyNight((int) currentDay);
		}
		// The activator runs only after tryOccupyNight because that call refuses while
		// isAnyMoonActive is true.
		activator.accept(server);
		// Passing true lets the success feedback be broadcast to other operators as well as the
		// sender.
		source.sendSuccess(() -> Component.literal(displayName + " activated"), true);
		return 1;
	}

	/**
	 * Each moon is checked on its own, so if several are active at once, every one of them is
	 * deactivated, rerolled and saved.
	 */
	private static void stopCurrentEvent(MinecraftServer server) {
		if (BloodMoon.active) {
			BloodMoon.setActive(false, server);
			BloodMoon.rerollNext(server);
			BloodMoon.save(server);
		}
		if (HarvestMoon.active) {
			HarvestMoon.setActive(false, server);
			HarvestMoon.rerollNext(server);
			HarvestMoon.save(server);
		}
		if (BlueMoon.active) {
			BlueMoon.setActive(false, server);
			BlueMoon.rerollNext(server);
			BlueMoon.save(server);
		}
		if (PinkMoon.active) {
			PinkMoon.setActive(false, server);
			PinkMoon.rerollNext(server);
			PinkMoon.save(server);
		}
		if (PumpkinMoon.active) {
			PumpkinMoon.setActive(false, server);
			PumpkinMoon.rerollNext(server);
			PumpkinMoon.save(server);
		}
	}

	/**
	 * The deactivator carries the moon's full stop sequence, so this method only guards and
	 * reports. It returns 0 when the moon was not active.
	 */
	private static int stopMoon(CommandSourceStack source, String displayName,
								BooleanSupplier isActive, Consumer<MinecraftServer> deactivator) {
		if (!isActive.getAsBoolean()) {
			source.sendFailure(Component.literal(displayName + " is not active"));
			return 0;
		}
		deactivator.accept(source.getServer());
		source.sendSuccess(() -> Component.literal(displayName + " deactivated"), true);
		return 1;
	}

	/**
	 * Returns 1 on every path. When the overworld is missing, no message is sent at all.
	 */
	private static int nextMoon(CommandSourceStack source, String displayName, ChatFormatting color,
								BooleanSupplier isActive, IntSupplier nextDay, Runnable ensureScheduled) {
		if (isActive.getAsBoolean()) {
			source.sendSuccess(() -> Component.literal("A " + displayName.toLowerCase() + " is currently active!"), false);
			return 1;
		}
		// The supplier is read again after ensureScheduled because the reroll may update the
		// field. This is why the next day arrives as an IntSupplier rather than a captured int.
		if (nextDay.getAsInt() < 0) {
			ensureScheduled.run();
		}
		// A value still negative after the reroll means no day could be scheduled, for example
		// because no overworld was available to the scheduler.
		if (nextDay.getAsInt() < 0) {
			source.sendSuccess(() -> Component.literal("Unable to determine the next " + displayName.toLowerCase() + "."), false);
			return 1;
		}
		ServerLevel overworld = source.getServer().getLevel(Level.OVERWORLD);
		if (overworld != null) {
			long currentDay = overworld.getOverworldClockTime() / 24000L;
			// With a next day of 15 and a current day of 12 this gives 3 "days". A current day of
			// 14 gives 1 "day", and a current day of 15 or later reports tonight.
			int daysUntil = nextDay.getAsInt() - (int) currentDay;
			// A zero result and a negative one, meaning the scheduled day has already passed, are
			// both reported as tonight. Only this message uses the moon's colour.
			if (daysUntil <= 0) {
				source.sendSuccess(() -> Component.literal("The next " + displayName.toLowerCase() + " is coming tonight!").withStyle(color), false);
			} else {
				String dayText = daysUntil == 1 ? "day" : "days";
				source.sendSuccess(() -> Component.literal("The next " + displayName.toLowerCase() + " is expected in " + daysUntil + " " + dayText + "."), false);
			}
		}
		return 1;
	}

	/**
	 * No permission is required. The true flag also broadcasts this read-only query to operators.
	 */
	private static int statusMoon(CommandSourceStack source, String displayName, BooleanSupplier isActive) {
		source.sendSuccess(() -> Component.literal(displayName + " is " + (isActive.getAsBoolean() ? "active" : "inactive")), true);
		return 1;
	}
}
