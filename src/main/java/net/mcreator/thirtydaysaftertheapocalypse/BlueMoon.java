/*
 * Runs a server-side Blue Moon night event that switches on at dusk once the overworld day reaches
 * a scheduled day, and off at the next dawn. A nested handler class is registered on the NeoForge
 * bus during common setup, and its tick method drives the state machine. setActive, rerollNext and
 * save update the shared static fields and write them to a per-world NBT file, while broadcast
 * pushes the flag to every connected client. While the event is active, each living player gets a
 * short Luck effect on every tick.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import java.io.File;
import java.io.IOException;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class BlueMoon {

    /**
     * Shared flag that the other moon classes read to detect overlap; it is persisted as "active"
     * and sent to clients in BlueMoonPayload.
     */
    public static boolean active = false;
    /**
     * Counts active ticks; every 200th tick resets it and triggers an extra save.
     */
    private static int persistenceCooldown = 0;

    /**
     * Night state from the previous processed tick, so that dusk and dawn are detected as edges
     * rather than on every night tick.
     */
    private static boolean wasNight = false;
    /**
     * Overworld day number on or after which the next dusk may start a Blue Moon; -1 means
     * unscheduled, which onServerStarting replaces by rolling a day.
     */
    static int nextBlueMoonDay = -1;
    /**
     * Days from the day rerollNext ran to the day it chose; for example, rolling on day 8 and
     * picking day 20 gives 12. It is fed back into the next scheduleNext call.
     */
    static int lastGap = -1;

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // The game-event handlers live in the nested class, which is put on NeoForge.EVENT_BUS
        // here.
        NeoForge.EVENT_BUS.register(BlueMoonForgeBusEvents.class);
    }

    private static class BlueMoonForgeBusEvents {

        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            // The coordinator is reset before this class restores its own state, and validated
            // only once a schedule exists.
            MoonCoordinator.reset();
            load(event.getServer());
            // A missing file or a missing nextDay key leaves -1, so a first start rolls a day and
            // stores it right away.
            if (nextBlueMoonDay < 0) {
                rerollNext(event.getServer());
                save(event.getServer());
            }
            MoonCoordinator.validate(event.getServer());
        }

        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MinecraftServer server = event.getServer();

            // Conflict checks run on every tick, ahead of the time check below.
            MoonCoordinator.checkAndResolveConflicts(server);

            ServerLevel overworld = server.getLevel(Level.OVERWORLD);
            if (overworld != null) {
                // When the coordinator reports that time did not move forward, the whole tick is
                // skipped, including the Luck effect and the periodic save.
                if (!MoonCoordinator.timeMovedForward(overworld)) return;

                // If another moon is active at the same time, this one yields: it ends and
                // reschedules. It then records the current night state, so the dusk edge cannot
                // fire again during this same night.
                if (active && (BloodMoon.active || HarvestMoon.active || PinkMoon.active || PumpkinMoon.active)) {
                    setActive(false, server);
                    rerollNext(server);
                    save(server);
                    wasNight = overworld.getOverworldClockTime() % 24000L >= 12000L;
                    return;
                }

                // Time of day in the range 0..23999, where night is the second half; for example,
                // clock 36500 gives 12500, which is the night of day 1.
                long time = overworld.getOverworldClockTime() % 24000L;
                boolean isNight = time >= 12000L && time < 24000L;

                // Fires only on the dusk edge, and days past the scheduled one still qualify. If
                // the coordinator refuses the night, the event does not start and a new day is
                // picked instead.
                if (isNight && !wasNight && !active) {
                    long currentDay = overworld.getOverworldClockTime() / 24000L;
                    if ((int) currentDay >= nextBlueMoonDay) {
                        if (MoonCoordinator.tryOccupyNight((int) currentDay)) {
                            setActive(true, server);
                        } else {
                            rerollNext(server);
                            save(server);
                        }
                    }
                }

                // The dawn edge ends the event and schedules the next one.
                if (!isNight && wasNight && active) {
                    setActive(false, server);
                    rerollNext(server);
                    save(server);
                }

                // Updated only on ticks that passed the time check above.
                wasNight = isNight;
            }

            if (!active) return;

            persistenceCooldown++;
            if (persistenceCooldown >= 200) {
                persistenceCooldown = 0;
                save(server);
            }

            broadcast(server);
            ThirtyDaysAfterTheApocalypseMod.LOGGER.debug("[BlueMoon] Server tick active={}", active);

            for (ServerLevel level : server.getAllLevels()) {
                for (Player player : level.players()) {
                    if (player instanceof ServerPlayer sp && sp.isAlive()) {
                        // Luck for 40 ticks at amplifier 0, not ambient and without particles; it
                        // is renewed each active tick, so it lapses about two seconds after the
                        // event ends.
                        sp.addEffect(new MobEffectInstance(MobEffects.LUCK, 40, 0, false, false));
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // A joining player gets the current flag at once; while the event is inactive, no
                // periodic broadcast would reach them.
                player.connection.send(new BlueMoonPayload(active));
            }
        }

    }

    /**
     * The rising message is sent on every call with true, but the ended message only on a switch
     * from active to inactive, so two false calls in a row announce once. The method then saves
     * and pushes the new flag to all clients.
     */
    public static void setActive(boolean value, MinecraftServer server) {
        boolean wasActive = active;
        active = value;
        if (value) {
            server.getPlayerList().broadcastSystemMessage(Component.literal("The Blue Moon is rising").withStyle(ChatFormatting.BLUE), false);
        } else if (wasActive) {
            server.getPlayerList().broadcastSystemMessage(Component.literal("The Blue Moon has ended.").withStyle(ChatFormatting.GRAY), false);
        }
        save(server);
        broadcast(server);
    }

    static void rerollNext(MinecraftServer server) {
        // Clears the day, then asks MoonCoordinator for a new one, passing 7, 18 and the previous
        // gap. Without an overworld, lastGap keeps its old value.
        nextBlueMoonDay = -1;
        nextBlueMoonDay = MoonCoordinator.scheduleNext(server, 7, 18, lastGap);
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld != null)
            lastGap = nextBlueMoonDay - (int)(overworld.getOverworldClockTime() / 24000L);
    }

    private static void broadcast(MinecraftServer server) {
        CustomPacketPayload payload = new BlueMoonPayload(active);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.connection.send(payload);
        }
    }

    /**
     * Restores all four fields from data/bluemoon.dat in the world folder. A missing file resets
     * them to defaults, and missing keys fall back to false or -1. A read error is only logged,
     * and the fields keep their current values.
     */
    public static void load(MinecraftServer server) {
        File file = getDataFile(server);
        if (!file.exists()) {
            active = false;
            wasNight = false;
            nextBlueMoonDay = -1;
            lastGap = -1;
            return;
        }
        try {
            CompoundTag tag = NbtIo.read(file.toPath());
            if (tag != null) {
                active = tag.getBoolean("active").orElse(false);
                wasNight = tag.getBoolean("wasNight").orElse(false);
                nextBlueMoonDay = tag.getInt("nextDay").orElse(-1);
                lastGap = tag.getInt("lastGap").orElse(-1);
            }
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to load blue moon data", e);
        }
    }

    /**
     * Writes all four fields under the keys that load reads; a failure is only logged, and the
     * in-memory state is left as it is.
     */
    public static void save(MinecraftServer server) {
        File file = getDataFile(server);
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("active", active);
        tag.putBoolean("wasNight", wasNight);
        tag.putInt("nextDay", nextBlueMoonDay);
        tag.putInt("lastGap", lastGap);
        try {
            NbtIo.write(tag, file.toPath());
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to save blue moon data", e);
        }
    }

    private static File getDataFile(MinecraftServer server) {
        File dataDir = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "data");
        return new File(dataDir, "bluemoon.dat");
    }
}
