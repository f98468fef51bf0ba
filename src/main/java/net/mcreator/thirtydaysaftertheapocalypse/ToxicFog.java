/*
 * Runs a server-wide toxic fog event that switches between a cooldown phase and an active phase,
 * both counted down by one shared tick timer. When the timer reaches zero the flag flips, a new
 * random length is drawn, players are messaged, and active, timer and duration are saved to the
 * world's data/toxicfog.dat. While the fog is active, each living player standing in the wasteland
 * biome keeps Poison II unless wearing the hazmat mask, which clears poison instead. A /toxicfog
 * command lets gamemasters start or stop the fog early and lets any source read the status.
 * Clients get the flag as a ToxicFogPayload on every change and on login.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.IOException;

import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class ToxicFog {

	/**
	 * Whether fog is on; changed only through setActive, which saves and syncs clients.
	 */
	public static boolean active = false;

	/**
	 * Ticks left in the current phase, meaning the fog length while active and the cooldown while
	 * inactive; reaching zero flips the phase.
	 */
	private static int timer = 0;
	/**
	 * Length drawn for the latest active phase; it is saved and loaded, but only timer drives the
	 * flip.
	 */
	private static int duration = 0;
	private static boolean wasActiveLastTick = false;

	/**
	 * Biome key compared against the player's current biome.
	 */
	private static final ResourceKey<Biome> WASTELAND = ResourceKey.create(
			Registries.BIOME,
			Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "wasteland")
	);

	/**
	 * Since nextInt excludes its bound, cooldowns fall in 6000 to 11999 ticks and fog lasts 2400
	 * to 5999 ticks.
	 */
	private static final int MIN_COOLDOWN = 6000;    // 5 minutes
	private static final int MAX_COOLDOWN = 12000;   // 10 minutes
	private static final int MIN_DURATION = 2400;    // 2 minutes
	private static final int MAX_DURATION = 6000;    // 5 minutes

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		NeoForge.EVENT_BUS.register(ToxicFogForgeBusEvents.class);
	}

	private static class ToxicFogForgeBusEvents {
		@SubscribeEvent
		public static void onServerStarting(ServerStartingEvent event) {
			load(event.getServer());
			// A zero timer, such as after a missing file, draws a fresh cooldown; a saved positive
			// timer resumes where it stopped, e.g. a roll of 3000 gives 9000 ticks, 7.5 minutes at
			// 20 ticks per second.
			if (timer <= 0) {
				timer = MIN_COOLDOWN + event.getServer().overworld().getRandom()
						.nextInt(MAX_COOLDOWN - MIN_COOLDOWN);
			}
		}

		@SubscribeEvent
		public static void onServerStopping(ServerStoppingEvent event) {
			// The timer runs on between state changes: keep where it stands
			save(event.getServer());
		}

		@SubscribeEvent
		public static void onRegisterCommands(RegisterCommandsEvent event) {
			CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
			
			// start and stop need gamemaster permission; status has no requirement, so any command
			// source can run it.
			dispatcher.register(Commands.literal("toxicfog")
					.then(Commands.literal("start")
							.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
							.executes(context -> {
								// Returning 0 reports failure without touching the timer.
								if (active) {
									context.getSource().sendFailure(Component.literal("Toxic fog is already active"));
									return 0;
								}
								// setActive saves before the duration is drawn, so the save after
								// setting timer is what stores the new phase length.
								setActive(true, context.getSource().getServer());
								duration = MIN_DURATION + context.getSource().getServer().overworld().getRandom()
										.nextInt(MAX_DURATION - MIN_DURATION);
								timer = duration;
								context.getSource().sendSuccess(() -> Component.literal("Toxic fog activated"), true);
								save(context.getSource().getServer());
								return 1;
							}))
					.then(Commands.literal("stop")
							.requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
							.executes(context -> {
								if (!active) {
									context.getSource().sendFailure(Component.literal("Toxic fog is not active"));
									return 0;
								}
								setActive(false, context.getSource().getServer());
								// Stopping starts a fresh cooldown instead of keeping what was
								// left of the fog.
								timer = MIN_COOLDOWN + context.getSource().getServer().overworld().getRandom()
										.nextInt(MAX_COOLDOWN - MIN_COOLDOWN);
								context.getSource().sendSuccess(() -> Component.literal("Toxic fog deactivated"), true);
								save(context.getSource().getServer());
								return 1;
							}))
					.then(Commands.literal("status")
							.executes(context -> {
								context.getSource().sendSuccess(() -> Component.literal(
										"Toxic fog is " + (active ? "active" : "inactive")), true);
								// Integer division by 20 ticks per second, e.g. timer 2419 shows
								// 120s.
								int seconds = timer / 20;
								context.getSource().sendSuccess(() -> Component.literal(
										(active ? "Remaining" : "Next event") + " in " + seconds + "s"), true);
								return 1;
							}))
			);
		}

		@SubscribeEvent
		public static void onServerTick(ServerTickEvent.Post event) {
			MinecraftServer server = event.getServer();
			ServerLevel overworld = server.getLevel(Level.OVERWORLD);
			// Without an overworld the timer stays put and nothing is applied.
			if (overworld == null) return;

			// A timer of 1 becomes 0 here and flips the phase on this same tick.
			timer--;
			if (timer <= 0) {
				boolean newState = !active;
				// setActive saves and broadcasts before the new timer is set, so the save further
				// down stores the fresh phase length.
				setActive(newState, server);

				if (newState) {
					duration = MIN_DURATION + overworld.getRandom().nextInt(MAX_DURATION - MIN_DURATION);
					timer = duration;
					server.getPlayerList().broadcastSystemMessage(
							Component.literal("Toxic fog spreads across the wasteland...")
									.withStyle(ChatFormatting.DARK_GREEN), false);
				} else {
					timer = MIN_COOLDOWN + overworld.getRandom().nextInt(MAX_COOLDOWN - MIN_COOLDOWN);
					server.getPlayerList().broadcastSystemMessage(
							Component.literal("The toxic fog dissipates.")
									.withStyle(ChatFormatting.GREEN), false);
				}
				save(server);
			}

			// Player effects apply only while fog is active.
			if (!active) return;

			for (ServerPlayer player : server.getPlayerList().getPlayers()) {
				if (!player.isAlive() || !isInWasteland(player)) continue;

				// Wearing the mask removes any poison, not only poison from the fog.
				if (hasHazmatMask(player)) {
					if (player.hasEffect(MobEffects.POISON)) {
						player.removeEffect(MobEffects.POISON);
					}
					continue;
				}

				// Apply Poison II when it is missing or about to run out
				MobEffectInstance existing = player.getEffect(MobEffects.POISON);
				// Adding 100 ticks of Poison II only when 20 or fewer remain means it is applied
				// about once every 80 ticks rather than every tick; the flags hide particles but
				// show the icon.
				if (existing == null || existing.getDuration() <= 20) {
					player.addEffect(new MobEffectInstance(MobEffects.POISON, 100, 1, false, false, true));
				}
			}
		}
		
		@SubscribeEvent
		public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
			if (event.getEntity() instanceof ServerPlayer player) {
				// Players who join later missed the broadcast, so they get the current flag here.
				player.connection.send(new ToxicFogPayload(active));
			}
		}
	}

	private static boolean isInWasteland(ServerPlayer player) {
		// Uses the biome at the player's block position, so stepping across a biome border changes
		// the result at once.
		Holder<Biome> biome = player.level().getBiome(player.blockPosition());
		return biome.is(WASTELAND);
	}

	/**
	 * Only the head slot counts; the mask anywhere else gives no protection.
	 */
	private static boolean hasHazmatMask(ServerPlayer player) {
		ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
		return helmet.is(ThirtyDaysAfterTheApocalypseModItems.HAZMAT_MASK_HELMET.get());
	}
	
	/**
	 * Sends no chat message, since callers do that, and saves and syncs even when the value is
	 * unchanged.
	 */
	public static void setActive(boolean value, MinecraftServer server) {
		active = value;
		save(server);
		broadcast(server);
	}

	private static void broadcast(MinecraftServer server) {
		CustomPacketPayload payload = new ToxicFogPayload(active);
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			player.connection.send(payload);
		}
	}

	/**
	 * A missing file zeroes everything so server start draws a new cooldown; a missing timer key
	 * falls back to MIN_COOLDOWN, and a read error is logged and leaves current values.
	 */
	public static void load(MinecraftServer server) {
		File file = getDataFile(server);
		if (!file.exists()) {
			active = false;
			timer = 0;
			duration = 0;
			return;
		}
		try {
			CompoundTag tag = NbtIo.read(file.toPath());
			if (tag != null) {
				active = tag.getBoolean("active").orElse(false);
				timer = tag.getInt("timer").orElse(MIN_COOLDOWN);
				duration = tag.getInt("duration").orElse(0);
			}
		} catch (IOException e) {
			ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to load toxic fog data", e);
		}
	}

	/**
	 * Write errors are only logged, so callers go on as if the save succeeded.
	 */
	public static void save(MinecraftServer server) {
		File file = getDataFile(server);
		CompoundTag tag = new CompoundTag();
		tag.putBoolean("active", active);
		tag.putInt("timer", timer);
		tag.putInt("duration", duration);
		try {
			NbtIo.write(tag, file.toPath());
		} catch (IOException e) {
			ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to save toxic fog data", e);
		}
	}

	/**
	 * Stored as data/toxicfog.dat under the world root folder.
	 */
	private static File getDataFile(MinecraftServer server) {
		File dataDir = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "data");
		return new File(dataDir, "toxicfog.dat");
	}
}
