/*
 * Runs a server-side "pumpkin moon" night event whose state (active, wasNight, nextPumpkinMoonDay,
 * lastGap) lives in static fields and is saved to the world's data/pumpkinmoon.dat. On server
 * start the state is loaded and a first day is scheduled if none exists. Each tick after that
 * watches the overworld clock for dusk and dawn edges. The moon starts at dusk once the scheduled
 * day is reached and MoonCoordinator grants the night. It ends at dawn, or at once if another moon
 * is active, and then a new day is picked and saved. While it is active, freshly spawned hostile
 * mobs get jack-o'-lantern helmets and Strength, their deaths add pumpkin drops, and every change
 * is pushed to clients as a PumpkinMoonPayload.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import java.io.File;
import java.io.IOException;

import net.mcreator.thirtydaysaftertheapocalypse.entity.CreeperZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.FireZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.TankZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCozyGlowEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

/**
 * Lets init receive the common setup event; init then puts the nested handler class on the game
 * event bus.
 */
@EventBusSubscriber
public class PumpkinMoon {
	/**
	 * True from the dusk the moon starts until dawn or until another moon's flag is seen; every
	 * change goes through setActive so it is saved and sent to clients.
	 */
	public static boolean active = false;
	/**
	 * Counts ticks only while active; at 200 it resets and forces a save, so at 20 ticks per
	 * second an active moon is written about every 10 seconds.
	 */
	private static int persistenceCooldown = 0;
	/**
	 * Whether the last processed tick fell in the night half; comparing it with the current tick
	 * finds dusk and dawn edges, and saving it keeps a restart mid-night from looking like a new
	 * dusk.
	 */
	private static boolean wasNight = false;

	// Random scheduling
	static int nextPumpkinMoonDay = -1;
	/**
	 * Gap in days from the day of the last reroll to the day it picked, passed back to
	 * scheduleNext; -1 means none recorded yet.
	 */
	static int lastGap = -1;

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		NeoForge.EVENT_BUS.register(PumpkinMoonForgeBusEvents.class);
	}

	private static class PumpkinMoonForgeBusEvents {
		@SubscribeEvent
		public static void onServerStarting(ServerStartingEvent event) {
			// The coordinator is reset before this moon's state is loaded, and validate runs only
			// after load and any first scheduling.
			MoonCoordinator.reset();
			load(event.getServer());

			// A negative day means nothing is scheduled, either on a fresh world or when the file
			// has no nextDay key, so a day is picked and saved right away.
			if (nextPumpkinMoonDay < 0) {
				rerollNext(event.getServer());
				save(event.getServer());
			}

			MoonCoordinator.validate(event.getServer());
		}

		@SubscribeEvent
		public static void onServerTick(ServerTickEvent.Post event) {
			MinecraftServer server = event.getServer();

			MoonCoordinator.checkAndResolveConflicts(server);

			// Day/night boundary handling
			ServerLevel overworld = server.getLevel(Level.OVERWORLD);
			if (overworld != null) {
				// When the coordinator reports the clock did not move forward, the whole tick is
				// skipped, including edge detection and the periodic save below.
				if (!MoonCoordinator.timeMovedForward(overworld)) return;
				// Another moon being active ends this one at once; wasNight is resynced to the
				// current half of the day so the next tick does not see a false dusk edge.
				if (active && (BloodMoon.active
						|| HarvestMoon.active
						|| BlueMoon.active
						|| PinkMoon.active)) {
					setActive(false, server);
					rerollNext(server);
					save(server);
					wasNight = overworld.getOverworldClockTime() % 24000L >= 12000L;
					return;
				}
				// Ticks 0 to 11999 of each 24000-tick day count as day and 12000 onward as night;
				// for example clock 36500 gives 12500, which is night.
				long time = overworld.getOverworldClockTime() % 24000L;
				boolean isNight = time >= 12000L && time < 24000L;

				// Only the day-to-night edge can start the moon, so it is tried at most once per
				// dusk.
				if (isNight && !wasNight && !active) {
					long currentDay = overworld.getOverworldClockTime() / 24000L;
					// Day index is whole days elapsed, e.g. clock 100000 gives day 4, which starts
					// the moon if the scheduled day is 4 or earlier.
					if ((int) currentDay >= nextPumpkinMoonDay) {
						// If the coordinator refuses this night, a new day is rolled and saved
						// instead of waiting for the next dusk with the same day.
						if (MoonCoordinator.tryOccupyNight((int) currentDay)) {
							setActive(true, server);
						} else {
							rerollNext(server);
							save(server);
						}
					}
				}
				// The night-to-day edge ends an active moon and schedules the next one.
				if (!isNight && wasNight) {
					if (active) {
						setActive(false, server);
						rerollNext(server);
						save(server);
					}
				}
				// Updated after both edge checks so each edge is acted on once.
				wasNight = isNight;
			}
			if (!active) return;

			persistenceCooldown++;
			if (persistenceCooldown >= 200) {
				persistenceCooldown = 0;
				save(server);
			}
		}

		@SubscribeEvent
		public static void onEntityJoin(EntityJoinLevelEvent event) {
			if (!active) return;
			if (event.getLevel().isClientSide()) return;
			// Only newly spawned entities are decorated; ones loaded with their chunk keep
			// whatever they had.
			if (event.loadedFromDisk()) return;

			Entity entity = event.getEntity();

			// Vanilla-style monsters and the listed mod mobs get the same treatment.
			if (entity instanceof Monster monster) {
				decorate(monster);
			} else if (entity instanceof LivingEntity living && isModPathfinderMob(entity)) {
				decorate(living);
			}
		}

		@SubscribeEvent
		public static void onLivingDrops(LivingDropsEvent event) {
			if (!active) return;

			LivingEntity entity = event.getEntity();
			if (entity.level().isClientSide()) return;
			if (!(entity instanceof Monster) && !isModPathfinderMob(entity)) return;

			RandomSource rng = entity.getRandom();

			// Each roll is independent: 30% for 1 to 3 seeds (nextInt(3) gives 0 to 2), 20% and
			// 15% for a jack-o'-lantern each, and 5% for a pie.
			if (rng.nextInt(100) < 30) {
				event.getDrops()
						.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(),
								new ItemStack(Items.PUMPKIN_SEEDS, 1 + rng.nextInt(3))));
			}

			if (rng.nextInt(100) < 20) {
				event.getDrops()
						.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(),
								new ItemStack(Items.JACK_O_LANTERN)));
			}

			if (rng.nextInt(100) < 15) {
				event.getDrops()
						.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(),
								new ItemStack(Items.JACK_O_LANTERN)));
			}

			if (rng.nextInt(100) < 5) {
				event.getDrops()
						.add(new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(),
								new ItemStack(Items.PUMPKIN_PIE)));
			}
		}

		@SubscribeEvent
		public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
			// Players who join mid-event missed the broadcast, so they get the current flag on
			// login.
			if (event.getEntity() instanceof ServerPlayer player)
				player.connection.send(new PumpkinMoonPayload(active));
		}
	}

	/**
	 * Replaces the head item only when it is not already a jack-o'-lantern and sets its drop
	 * chance to 0 on Mob instances; Strength II (amplifier 1) lasts 40 ticks, about 2 seconds from
	 * spawn, with no particles.
	 */
	private static void decorate(LivingEntity mob) {
		if (!mob.getItemBySlot(EquipmentSlot.HEAD).is(Items.JACK_O_LANTERN)) {
			mob.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.JACK_O_LANTERN));
			if (mob instanceof Mob mobInstance) {
				mobInstance.setDropChance(EquipmentSlot.HEAD, 0.0f);
			}
		}

		mob.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 40, 1, false, false));
	}

	public static void setActive(boolean value, MinecraftServer server) {
		// Remembering the old flag lets the end message go out only when a running moon actually
		// stops, so setting false while inactive stays silent.
		boolean wasActive = active;
		active = value;

		if (value) {
			server.getPlayerList().broadcastSystemMessage(
					Component.literal("The Pumpkin Moon is rising... mobs are wearing jack-o'-lanterns!")
							.withStyle(style -> style.withColor(TextColor.fromRgb(0xFFFF8C00))),
					false);
		} else if (wasActive) {
			server.getPlayerList().broadcastSystemMessage(
					Component.literal("The Pumpkin Moon has ended.")
							.withStyle(style -> style.withColor(TextColor.fromRgb(0xFF808080))),
					false);
		}

		// Every call saves and resyncs clients, even when the value did not change.
		save(server);
		broadcast(server);
	}

	/**
	 * lastGap becomes the new day minus today, e.g. scheduled day 20 on day 12 gives 8; without an
	 * overworld it keeps its old value.
	 */
	static void rerollNext(MinecraftServer server) {
		nextPumpkinMoonDay = -1;
		nextPumpkinMoonDay = MoonCoordinator.scheduleNext(server, 4, 14, lastGap);
		ServerLevel overworld = server.getLevel(Level.OVERWORLD);
		if (overworld != null) {
			lastGap = nextPumpkinMoonDay - (int) (overworld.getOverworldClockTime() / 24000L);
		}
	}

	/**
	 * Lists the mod mobs treated like monsters for decoration and drops.
	 */
	private static boolean isModPathfinderMob(Entity entity) {
		return entity instanceof CreeperZombieEntity
				|| entity instanceof EnderZombieEntity
				|| entity instanceof FireZombieEntity
				|| entity instanceof InfectedSteveEntity
				|| entity instanceof RunnerZombieEntity
				|| entity instanceof TankZombieEntity
				|| entity instanceof ZombieCozyGlowEntity;
	}

	private static void broadcast(MinecraftServer server) {
		CustomPacketPayload payload = new PumpkinMoonPayload(active);
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			player.connection.send(payload);
		}
	}

	/**
	 * A missing file resets all four fields to their defaults; a read error is logged and leaves
	 * the current values, and missing keys fall back to false or -1.
	 */
	public static void load(MinecraftServer server) {
		File file = getDataFile(server);
		if (!file.exists()) {
			active = false;
			wasNight = false;
			nextPumpkinMoonDay = -1;
			lastGap = -1;
			return;
		}
		try {
			CompoundTag tag = NbtIo.read(file.toPath());
			if (tag != null) {
				active = tag.getBoolean("active").orElse(false);
				wasNight = tag.getBoolean("wasNight").orElse(false);
				nextPumpkinMoonDay = tag.getInt("nextDay").orElse(-1);
				lastGap = tag.getInt("lastGap").orElse(-1);
			}
		} catch (IOException e) {
			ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to load pumpkin moon data", e);
		}
	}

	/**
	 * Writes all four fields; a write error is only logged, so callers go on as if it had
	 * succeeded.
	 */
	public static void save(MinecraftServer server) {
		File file = getDataFile(server);
		CompoundTag tag = new CompoundTag();
		tag.putBoolean("active", active);
		tag.putBoolean("wasNight", wasNight);
		tag.putInt("nextDay", nextPumpkinMoonDay);
		tag.putInt("lastGap", lastGap);
		try {
			NbtIo.write(tag, file.toPath());
		} catch (IOException e) {
			ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to save pumpkin moon data", e);
		}
	}

	/**
	 * Stored as data/pumpkinmoon.dat under the world root folder.
	 */
	private static File getDataFile(MinecraftServer server) {
		File dataDir = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "data");
		return new File(dataDir, "pumpkinmoon.dat");
	}
}
