/*
 * Runs a server-side Harvest Moon night event that switches on at dusk once the overworld day
 * reaches a scheduled day, and off at the next dawn. A nested handler class registered during
 * common setup drives the state machine from the server tick. setActive, rerollNext, save and load
 * share the static fields and persist them to a per-world NBT file. While the event is active,
 * crops near overworld players are periodically given random bonemeal growth, and the flag is sent
 * to clients on join and on each state change.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import java.io.File;
import java.io.IOException;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class HarvestMoon {

    /**
     * Shared flag that the other moon classes read for overlap; it is persisted as "active" and
     * sent in HarvestMoonPayload.
     */
    public static boolean active = false;
    /**
     * Counts active ticks; every 200th tick resets it and forces a save.
     */
    private static int persistenceCooldown = 0;

    /**
     * Night state from the last processed tick, used to detect the dusk and dawn edges.
     */
    private static boolean wasNight = false;
    /**
     * Overworld day on or after which the next dusk may start the event; -1 means unscheduled.
     */
    static int nextHarvestMoonDay = -1;
    /**
     * Gap in days between the rolling day and the chosen day; for example, rolling on day 3 and
     * picking day 11 gives 8. It feeds the next scheduleNext call.
     */
    static int lastGap = -1;

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        NeoForge.EVENT_BUS.register(HarvestMoonForgeBusEvents.class);
    }

    private static class HarvestMoonForgeBusEvents {

        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            // Resets the coordinator, restores the saved state, rolls a day if none is stored, and
            // then validates.
            MoonCoordinator.reset();
            load(event.getServer());
            if (nextHarvestMoonDay < 0) {
                rerollNext(event.getServer());
                save(event.getServer());
            }
            MoonCoordinator.validate(event.getServer());
        }

        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MinecraftServer server = event.getServer();

            // Runs on every tick, even when the time check below ends the tick early.
            MoonCoordinator.checkAndResolveConflicts(server);

            ServerLevel overworld = server.getLevel(Level.OVERWORLD);
            if (overworld != null) {
                // Without forward time movement, the crop pass and the periodic save are skipped
                // too.
                if (!MoonCoordinator.timeMovedForward(overworld)) return;

                // Yields to any other active moon by ending and rescheduling. Setting wasNight to
                // the current state stops this night's dusk edge from restarting it.
                if (active && (BloodMoon.active || BlueMoon.active || PinkMoon.active || PumpkinMoon.active)) {
                    setActive(false, server);
                    rerollNext(server);
                    save(server);
                    wasNight = overworld.getOverworldClockTime() % 24000L >= 12000L;
                    return;
                }

                // Time of day from 0 to 23999, with 12000 and above counted as night; for example,
                // clock 60100 is day 2 at 12100, which is night.
                long time = overworld.getOverworldClockTime() % 24000L;
                boolean isNight = time >= 12000L && time < 24000L;

                // Only the transition into night can start the event, and a day past the scheduled
                // one still qualifies. If the coordinator refuses the night, the event does not
                // start and a new day is rolled instead.
                if (isNight && !wasNight && !active) {
                    long currentDay = overworld.getOverworldClockTime() / 24000L;
                    if ((int) currentDay >= nextHarvestMoonDay) {
                        if (MoonCoordinator.tryOccupyNight((int) currentDay)) {
                            setActive(true, server);
                        } else {
                            rerollNext(server);
                            save(server);
                        }
                    }
                }

                // The transition to day ends the event and schedules the next one.
                if (!isNight && wasNight && active) {
                    setActive(false, server);
                    rerollNext(server);
                    save(server);
                }

                wasNight = isNight;
            }

            // Unlike BlueMoon, the flag is not re-broadcast on every active tick; clients get it
            // from setActive and on login.
            if (!active) return;

            persistenceCooldown++;
            if (persistenceCooldown >= 200) {
                persistenceCooldown = 0;
                save(server);
            }

            // A crop pass runs once every 40 active ticks.
            growthTick++;
            if (growthTick >= 40) {
                growthTick = 0;
                for (ServerLevel level : server.getAllLevels()) {
                    // Only overworld players are scanned.
                    if (level.dimension() == Level.OVERWORLD) {
                        for (ServerPlayer player : level.players()) {
                            BlockPos center = player.blockPosition();
                            // The scan covers a box 17 blocks wide, 17 deep and 9 high around each
                            // player, which is 2601 positions. Players standing close together
                            // scan overlapping blocks, so such blocks get one chance per nearby
                            // player.
                            for (int x = -8; x <= 8; x++) {
                                for (int z = -8; z <= 8; z++) {
                                    for (int y = -4; y <= 4; y++) {
                                        BlockPos pos = center.offset(x, y, z);
                                        BlockState state = level.getBlockState(pos);
                                            
                                        // A block must match the name list and also accept
                                        // bonemeal right now. Each such block then advances with a
                                        // 30% chance through performBonemeal.
                                        if (isCrop(state) && state.getBlock() instanceof BonemealableBlock crop) {
                                            if (crop.isValidBonemealTarget(level, pos, state) && level.getRandom().nextFloat() < 0.3f) {
                                                crop.performBonemeal(level, level.getRandom(), pos, state);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                // Sends a joining player the current flag straight away.
                player.connection.send(new HarvestMoonPayload(active));
            }
        }
    }

    /**
     * The rising message is sent on every call with true, but the ended message only on a real
     * switch from active to inactive. The method then saves and pushes the flag to all players.
     */
    public static void setActive(boolean value, MinecraftServer server) {
        boolean wasActive = active;
        active = value;
        if (value) {
            server.getPlayerList().broadcastSystemMessage(Component.literal("The Harvest Moon is rising").withStyle(ChatFormatting.GOLD), false);
        } else if (wasActive) {
            server.getPlayerList().broadcastSystemMessage(Component.literal("The Harvest Moon has ended.").withStyle(ChatFormatting.GRAY), false);
        }
        save(server);
        broadcast(server);
    }

    static void rerollNext(MinecraftServer server) {
        // Clears the day, then asks MoonCoordinator for a new one, passing 5, 15 and the previous
        // gap. Without an overworld, lastGap is left unchanged.
        nextHarvestMoonDay = -1;
        nextHarvestMoonDay = MoonCoordinator.scheduleNext(server, 5, 15, lastGap);
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld != null)
            lastGap = nextHarvestMoonDay - (int)(overworld.getOverworldClockTime() / 24000L);
    }

    private static void broadcast(MinecraftServer server) {
        CustomPacketPayload payload = new HarvestMoonPayload(active);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.connection.send(payload);
        }
    }

    /**
     * Loads the fields from data/harvestmoon.dat. A missing file restores defaults, and missing
     * keys fall back to false or -1. An IOException is logged, and the current values are kept.
     */
    public static void load(MinecraftServer server) {
        File file = getDataFile(server);
        if (!file.exists()) {
            active = false;
            wasNight = false;
            nextHarvestMoonDay = -1;
            lastGap = -1;
            return;
        }
        try {
            CompoundTag tag = NbtIo.read(file.toPath());
            if (tag != null) {
                active = tag.getBoolean("active").orElse(false);
                wasNight = tag.getBoolean("wasNight").orElse(false);
                nextHarvestMoonDay = tag.getInt("nextDay").orElse(-1);
                lastGap = tag.getInt("lastGap").orElse(-1);
            }
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to load harvest moon data", e);
        }
    }

    /**
     * Saves all four fields under the keys that load reads; a failure is only logged.
     */
    public static void save(MinecraftServer server) {
        File file = getDataFile(server);
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("active", active);
        tag.putBoolean("wasNight", wasNight);
        tag.putInt("nextDay", nextHarvestMoonDay);
        tag.putInt("lastGap", lastGap);
        try {
            NbtIo.write(tag, file.toPath());
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to save harvest moon data", e);
        }
    }

    private static File getDataFile(MinecraftServer server) {
        File dataDir = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "data");
        return new File(dataDir, "harvestmoon.dat");
    }

    /**
     * Compares only the registry path and ignores the namespace, so any block whose path ends in
     * _crops qualifies, along with the listed exact names.
     */
    private static boolean isCrop(BlockState state) {
        Block block = state.getBlock();
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
        return name.endsWith("_crops")
            || name.equals("potatoes")
            || name.equals("carrots")
            || name.equals("beetroots")
            || name.equals("nether_wart")
            || name.equals("cocoa")
            || name.equals("sweet_berry_bush")
            || name.equals("torchflower_crop")
            || name.equals("pitcher_crop")
            || name.equals("melon_stem")
            || name.equals("pumpkin_stem");
    }

    /**
     * Counts active ticks since the last crop pass; it advances only on ticks that pass the time
     * check.
     */
    private static int growthTick = 0;
}
