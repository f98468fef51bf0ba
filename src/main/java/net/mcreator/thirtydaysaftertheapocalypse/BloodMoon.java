/*
 * Runs a scheduled overworld Blood Moon whose state lives in static fields and is persisted as NBT
 * in the world's data folder. Server start resets MoonCoordinator, loads saved state, rolls a day
 * if none is saved, and then validates. Each server tick, the handler watches the overworld clock
 * for night edges to start or end the event, and yields to the other moons. While the Blood Moon
 * is active, the same tick buffs hostile and mod mobs, wakes sleeping players and spawns horde
 * waves around overworld players. setActive announces each change and pushes the flag to clients
 * in a payload.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import net.mcreator.thirtydaysaftertheapocalypse.entity.CreeperZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.FireZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.TankZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCozyGlowEntity;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class BloodMoon {

    /**
     * Written here by setActive and load. Attack reads it every entity tick to grant or strip
     * Strength.
     */
    public static boolean active = false;

    /**
     * Counts ticks while active; it triggers a save every 200 ticks and is not itself saved.
     */
    private static int persistenceCooldown = 0;
    /**
     * Night state seen on the previous processed tick, used to detect rising and falling edges. It
     * is saved so that a restart during a night does not count as a new rising edge.
     */
    private static boolean wasNight = false;

    // Horde spawn system
    private static int waveTimer = 0;
    /**
     * Incremented before each wave, so the first wave is 1. It selects the mob roster and caps the
     * wave size.
     */
    private static int waveNumber = 0;
    private static final Random HORDE_RNG = new Random();

    // Scheduling state
    static int nextBloodMoonDay = -1;
    /**
     * Days between the current day and the last scheduled one, passed back into the scheduler on
     * the next roll.
     */
    static int lastGap          = -1;

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        NeoForge.EVENT_BUS.register(BloodMoonForgeBusEvents.class);
    }

    private static class BloodMoonForgeBusEvents {

        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            // The coordinator is reset before loading, and validated only after a schedule is
            // guaranteed to exist.
            MoonCoordinator.reset();
            load(event.getServer());
            // Only reroll if no saved schedule exists yet
            if (nextBloodMoonDay < 0) {
                rerollNext(event.getServer());
                save(event.getServer());
            }
            MoonCoordinator.validate(event.getServer());
        }

        @SubscribeEvent
        public static void onServerStarted(ServerStartedEvent event) {
            MoonCoordinator.checkAndResolveConflicts(event.getServer());
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer serverPlayer) {
                // Sends the current flag to the joining player, so its client is in sync without
                // waiting for the next change.
                serverPlayer.connection.send(new BloodMoonPayload(active));
            }
        }

        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MinecraftServer server = event.getServer();
            MoonCoordinator.checkAndResolveConflicts(server);

            ServerLevel overworld = server.getLevel(Level.OVERWORLD);

            // ── Scheduling ────────────────────────────────────────────────────
            if (overworld != null) {
                // This return exits the whole tick, so buffs, periodic saves and horde waves are
                // also skipped on any tick where the coordinator reports no forward time.
                if (!MoonCoordinator.timeMovedForward(overworld)) return;

                    // Another moon is active → end the Blood Moon, reroll and bail
                    if (active && (HarvestMoon.active || BlueMoon.active || PinkMoon.active || PumpkinMoon.active)) {
                        setActive(false, server);
                        rerollNext(server);
                        save(server);
                        // Recording the current night here prevents the still-running night from
                        // being seen later as a rising edge.
                        wasNight = overworld.getOverworldClockTime() % 24000L >= 12000L;
                        return;
                    }

                    // Clock 36500 gives 12500, which is night on day 1. For a non-negative clock
                    // the upper bound below always holds after the modulo.
                    long timeOfDay   = overworld.getOverworldClockTime() % 24000L;
                    boolean isNight  = timeOfDay >= 12000L && timeOfDay < 24000L;

                    // Rising night — check if this is our night, or reroll if blocked
                    if (isNight && !wasNight && !active) {
                        // Day is the whole number of 24000-tick days, so clock 60000 gives day 2.
                        // The >= comparison lets a scheduled day that was passed still trigger on
                        // the next night.
                        long day = overworld.getOverworldClockTime() / 24000L;
                        if ((int) day >= nextBloodMoonDay) {
                            // If the coordinator refuses this night, no Blood Moon starts and a
                            // new day is rolled instead.
                            if (MoonCoordinator.tryOccupyNight((int) day)) {
                                setActive(true, server);
                            } else {
                                rerollNext(server); // slot taken by another moon, move on
                                save(server);
                            }
                        }
                    }
                    // Falling edge: night just ended
                    if (!isNight && wasNight && active) {
                        setActive(false, server);
                        rerollNext(server);
                        save(server);
                    }
                    wasNight = isNight;
            }

            // Everything below runs only while the Blood Moon is active.
            if (!active) return;

            // ── Persistence ───────────────────────────────────────────────────
            persistenceCooldown++;
            // Saves every 200 active ticks, about 10 seconds at 20 ticks per second.
            if (persistenceCooldown >= 200) {
                persistenceCooldown = 0;
                save(server);
            }

            // ── Entity loop ───────────────────────────────────────────────────
            for (ServerLevel level : server.getAllLevels()) {
                // Every entity in every loaded dimension is visited, not only the overworld.
                for (Entity entity : level.getAllEntities()) {
                    if (entity instanceof Monster monster && entity.isAlive()) {
                        // Strength II and Speed II for 40 ticks, non-ambient and without
                        // particles, are reapplied each tick. They therefore last up to 40 ticks
                        // after the moon ends.
                        monster.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 40, 1, false, false));
                        monster.addEffect(new MobEffectInstance(MobEffects.SPEED, 40, 1, false, false));
                    } else if (entity instanceof LivingEntity living && living.isAlive()
                            && isModPathfinderMob(entity)) {
                        living.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 40, 1, false, false));
                        living.addEffect(new MobEffectInstance(MobEffects.SPEED, 40, 1, false, false));
                    }

                    if (active && entity instanceof Player player && player.isSleeping()) {
                        // Waking a player each tick stops them from sleeping through the Blood
                        // Moon night.
                        player.stopSleeping();
                        player.sendSystemMessage(Component.literal("You cannot sleep during the Blood Moon!")
                                .withStyle(ChatFormatting.RED));
                    }
                }
            }

            // ── Horde wave ────────────────────────────────────────────────────
            if (overworld != null) {
                // setActive resets the timer, so the first wave arrives 150 ticks after the moon
                // rises and later waves follow every 150 ticks.
                waveTimer++;
                if (waveTimer >= 150) {
                    waveTimer = 0;
                    waveNumber++;
                    spawnHordeWave(server, overworld);
                }
            }
        }
    }

    /**
     * Turning the moon on resets the wave counters. Turning it off while already inactive sends no
     * message, but every call still saves and broadcasts.
     */
    public static void setActive(boolean value, MinecraftServer server) {
        boolean wasActive = active;
        active = value;
        if (value) {
            waveTimer = 0;
            waveNumber = 0;
            server.getPlayerList().broadcastSystemMessage(
                    Component.literal("The Blood Moon is rising... and bringing a horde!")
                            .withStyle(ChatFormatting.RED), false);
        } else if (wasActive) {
            server.getPlayerList().broadcastSystemMessage(
                    Component.literal("The Blood Moon has ended...")
                            .withStyle(ChatFormatting.GRAY), false);
        }
        save(server);
        broadcast(server);
    }

    /** Schedules the next Blood Moon day through MoonCoordinator and records the gap from today. */
    static void rerollNext(MinecraftServer server) {
        nextBloodMoonDay = -1;
        // The 3 and 12 passed here are fixed arguments, and lastGap carries the previous roll's
        // gap.
        nextBloodMoonDay = MoonCoordinator.scheduleNext(server, 3, 12, lastGap);
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        // A day 15 rolled on day 10 gives a gap of 5. Without an overworld, lastGap keeps its old
        // value.
        if (overworld != null) lastGap = nextBloodMoonDay - (int)(overworld.getOverworldClockTime() / 24000L);
    }

    /**
     * Matches the same seven types as Attack's special-zombie check.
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
        // One payload instance is built and sent to each online player.
        CustomPacketPayload packet = new BloodMoonPayload(active);
        for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
            serverPlayer.connection.send(packet);
        }
    }

    /**
     * A missing file resets all four fields to defaults. A read error is logged and leaves the
     * fields as they were, and each absent key falls back to its default.
     */
    public static void load(MinecraftServer server) {
        File file = getDataFile(server);
        if (!file.exists()) {
            active = false;
            wasNight = false;
            nextBloodMoonDay = -1;
            lastGap = -1;
            return;
        }
        try {
            CompoundTag tag = NbtIo.read(file.toPath());
            if (tag != null) {
                active           = tag.getBoolean("active").orElse(false);
                wasNight         = tag.getBoolean("wasNight").orElse(false);
                nextBloodMoonDay = tag.getInt("nextDay").orElse(-1);
                lastGap          = tag.getInt("lastGap").orElse(-1);
            }
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to load blood moon data", e);
        }
    }

    /**
     * Overwrites the file with the four scheduling fields. Wave counters and the cooldown are not
     * written.
     */
    public static void save(MinecraftServer server) {
        File file = getDataFile(server);
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("active", active);
        tag.putBoolean("wasNight", wasNight);
        tag.putInt("nextDay", nextBloodMoonDay);
        tag.putInt("lastGap", lastGap);
        try {
            NbtIo.write(tag, file.toPath());
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to save blood moon data", e);
        }
    }

    /**
     * Waves 1–2 draw from four types, waves 3–4 add fire and creeper zombies, and wave 5 onward
     * adds ender zombies.
     */
    private static void spawnHordeWave(MinecraftServer server, ServerLevel overworld) {
        EntityType<? extends Mob>[] types;
        if (waveNumber <= 2) {
            types = new EntityType[]{
                ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.RUNNER_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COZY_GLOW.get()
            };
        } else if (waveNumber <= 4) {
            types = new EntityType[]{
                ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.RUNNER_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.FIRE_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.CREEPER_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COZY_GLOW.get()
            };
        } else {
            types = new EntityType[]{
                ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.RUNNER_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.FIRE_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.CREEPER_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.ENDER_ZOMBIE.get(),
                ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COZY_GLOW.get()
            };
        }

        for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
            // Players in other dimensions get no wave.
            if (serverPlayer.level() != overworld) continue;
            BlockPos playerPos = serverPlayer.blockPosition();
            // Wave 1 gives nextInt(1)=0, so 2 mobs. Wave 3 gives 2 to 4 mobs, and wave 6 onward
            // gives 2 to 7. waveNumber is at least 1 here, so the bound is always positive.
            int count = 2 + HORDE_RNG.nextInt(Math.min(waveNumber, 6));

            for (int i = 0; i < count; i++) {
                EntityType<? extends Mob> type = types[HORDE_RNG.nextInt(types.length)];
                double angle = HORDE_RNG.nextDouble() * Math.PI * 2;
                // The spawn ring is 24 to 128 blocks from the player. Casting the offsets below
                // truncates them toward zero.
                int dist = 24 + HORDE_RNG.nextInt(105);
                int x = playerPos.getX() + (int)(Math.cos(angle) * dist);
                int z = playerPos.getZ() + (int)(Math.sin(angle) * dist);
                // Y is the surface height of the chosen column, so mobs are placed on top of
                // whatever is there.
                int y = overworld.getHeightmapPos(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z)).getY();
                BlockPos spawnPos = new BlockPos(x, y, z);

                // A rejected spot is not retried, so a wave can spawn fewer mobs than count, or
                // none at all.
                if (overworld.getBiome(spawnPos).is(BiomeTags.IS_OCEAN)) continue;
                if (!overworld.getBlockState(spawnPos).getFluidState().isEmpty()) continue;
                if (!overworld.getBlockState(spawnPos.below()).getFluidState().isEmpty()) continue;
                if (!overworld.getFluidState(spawnPos).isEmpty()) continue;
                if (!overworld.getFluidState(spawnPos.below()).isEmpty()) continue;
                if (!overworld.getBlockState(spawnPos.below()).isSolid()) continue;
                if (!overworld.noCollision(type.getDimensions().makeBoundingBox(
                        spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5))) continue;

                // A type that fails to create an entity is skipped.
                Mob mob = type.create(overworld, EntitySpawnReason.EVENT);
                if (mob == null) continue;
                mob.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
                // The spawn is finalized with no group data before the mob is added to the world.
                mob.finalizeSpawn(overworld, overworld.getCurrentDifficultyAt(spawnPos), EntitySpawnReason.EVENT, null);
                overworld.addFreshEntity(mob);
            }
        }
    }

    /**
     * Resolves to the world folder's data/bloodmoon.dat.
     */
    private static File getDataFile(MinecraftServer server) {
        File dataDir = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "data");
        return new File(dataDir, "bloodmoon.dat");
    }
}
