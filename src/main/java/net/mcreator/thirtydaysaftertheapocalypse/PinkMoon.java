/*
 * Runs a recurring "Pink Moon" night event on the server and keeps clients informed of it. Each
 * server tick, once MoonCoordinator reports that time moved forward, the handler watches the
 * overworld clock for the dusk and dawn edges. At dusk it starts the event if the scheduled day
 * has been reached and the coordinator grants the night. It ends the event at dawn, or early if
 * another moon event is active, and then schedules a new day. While active, it cancels fresh
 * monster and mod-zombie joins (except spawn-egg ones), spawns occasional biome-matched animal
 * herds near a player, and saves every 200 ticks. State lives in static fields persisted to an NBT
 * file and mirrored to clients with PinkMoonPayload.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.mcreator.thirtydaysaftertheapocalypse.entity.CreeperZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.FireZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.TankZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCozyGlowEntity;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class PinkMoon {
    /**
     * Whether the event is running; it gates spawn blocking, herd spawning and periodic saves, and
     * is the value sent to clients.
     */
    public static boolean active = false;
    /**
     * Ticks counted while active; reset to 0 after each periodic save.
     */
    private static int persistenceCooldown = 0;
    /**
     * Night flag from the last processed tick, so only the day-to-night and night-to-day edges
     * act. It is persisted, so a restart during a night already seen as night does not produce a
     * fresh dusk edge.
     */
    private static boolean wasNight = false;
    /**
     * Day number (overworld clock / 24000) on or after which the next dusk may start the event; -1
     * means unscheduled, which makes startup call rerollNext.
     */
    static int nextPinkMoonDay = -1;
    /**
     * Scheduled day minus the day rerollNext ran, fed back into the next
     * MoonCoordinator.scheduleNext call; -1 when none is known.
     */
    static int lastGap = -1;
    /**
     * UUIDs of entities spawned by item use while active; each one lets exactly one join through
     * before it is removed.
     */
    private static final Set<UUID> spawnEggUUIDs = new HashSet<>();

    /**
     * Counts active ticks toward the next herd attempt; the interval starts at 200 and is rerolled
     * to 200..399 after each attempt.
     */
    private static int animalSpawnTimer = 0;
    private static int animalSpawnInterval = 200;
    private static final Random ANIMAL_RNG = new Random();

    /**
     * Registers the nested handler class on the NeoForge game bus during common setup, which is
     * what makes its server, tick, spawn and login handlers run.
     */
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        NeoForge.EVENT_BUS.register(PinkMoonForgeBusEvents.class);
    }

    /**
     * True for the seven mod zombie classes, so they are blocked alongside vanilla Monster
     * subclasses.
     */
    private static boolean isModPathfinderMob(Entity entity) {
        return entity instanceof CreeperZombieEntity
                || entity instanceof EnderZombieEntity || entity instanceof FireZombieEntity
                || entity instanceof InfectedSteveEntity || entity instanceof RunnerZombieEntity
                || entity instanceof TankZombieEntity
                || entity instanceof ZombieCozyGlowEntity;
    }

    /**
     * Picks candidate animals by the first matching biome tag, checked in a fixed order. A biome
     * carrying several tags therefore gets the earlier branch, so one tagged both forest and taiga
     * gets wolf, rabbit and sheep. Every branch adds at least one type.
     */
    private static List<EntityType<? extends Mob>> getAnimalsForBiome(ServerLevel level, BlockPos pos) {
        List<EntityType<? extends Mob>> animals = new ArrayList<>();

        Holder<Biome> biome = level.getBiome(pos);
        // Lowercased text of the biome holder, used only by the name-substring checks that run
        // after no tag matched.
        String biomeName = biome.toString().toLowerCase();

        if (biome.is(BiomeTags.IS_JUNGLE)) {
            animals.add(EntityType.OCELOT);
            animals.add(EntityType.PARROT);
            animals.add(EntityType.PANDA);
        } else if (biome.is(BiomeTags.IS_FOREST)) {
            animals.add(EntityType.WOLF);
            animals.add(EntityType.RABBIT);
            animals.add(EntityType.SHEEP);
        } else if (biome.is(BiomeTags.IS_TAIGA)) {
            animals.add(EntityType.WOLF);
            animals.add(EntityType.FOX);
            animals.add(EntityType.RABBIT);
        } else if (biome.is(BiomeTags.IS_SAVANNA)) {
            animals.add(EntityType.COW);
            animals.add(EntityType.PIG);
            animals.add(EntityType.SHEEP);
            animals.add(EntityType.CHICKEN);
            animals.add(EntityType.HORSE);
            animals.add(EntityType.DONKEY);
        } else if (biome.is(BiomeTags.IS_MOUNTAIN)) {
            animals.add(EntityType.GOAT);
            animals.add(EntityType.RABBIT);
            animals.add(EntityType.LLAMA);
        } else if (biome.is(Tags.Biomes.IS_PLAINS)) {
            animals.add(EntityType.COW);
            animals.add(EntityType.PIG);
            animals.add(EntityType.SHEEP);
            animals.add(EntityType.CHICKEN);
            animals.add(EntityType.HORSE);
            animals.add(EntityType.RABBIT);
        } else if (biome.is(Tags.Biomes.IS_DESERT)) {
            animals.add(EntityType.RABBIT);
            animals.add(EntityType.HORSE);
            animals.add(EntityType.CAMEL);
        } else if (biome.is(Tags.Biomes.IS_SNOWY)) {
            animals.add(EntityType.RABBIT);
            animals.add(EntityType.POLAR_BEAR);
            animals.add(EntityType.WOLF);
        } else if (biome.is(BiomeTags.IS_RIVER)) {
            animals.add(EntityType.FROG);
            animals.add(EntityType.SQUID);
        } else if (biome.is(BiomeTags.IS_OCEAN)) {
            animals.add(EntityType.SQUID);
            animals.add(EntityType.GLOW_SQUID);
            animals.add(EntityType.DOLPHIN);
            animals.add(EntityType.TROPICAL_FISH);
            animals.add(EntityType.COD);
            animals.add(EntityType.SALMON);
        } else if (biome.is(BiomeTags.IS_BEACH)) {
            animals.add(EntityType.TURTLE);
        } else if (biomeName.contains("swamp")) {
            animals.add(EntityType.COW);
            animals.add(EntityType.PIG);
            animals.add(EntityType.SHEEP);
            animals.add(EntityType.CHICKEN);
            animals.add(EntityType.FROG);
        } else if (biomeName.contains("frozen") && !biomeName.contains("ocean")) {
            animals.add(EntityType.POLAR_BEAR);
            animals.add(EntityType.RABBIT);
        } else if (biomeName.contains("frozen_ocean") || biomeName.contains("frozen_river")) {
            animals.add(EntityType.POLAR_BEAR);
            animals.add(EntityType.SQUID);
        } else {
            animals.add(EntityType.CHICKEN);
            animals.add(EntityType.RABBIT);
        }

        return animals;
    }

    /**
     * Accepts a spot when the block beneath holds no fluid, is solid and is not leaves, block
     * light at the spot is 7 or less, and the mob's box fits there.
     */
    private static boolean isSpawnPositionValid(ServerLevel level, BlockPos pos, EntityType<?> type) {
        BlockState groundState = level.getBlockState(pos.below());

        if (!groundState.getFluidState().isEmpty()) return false;
        if (!groundState.isSolid()) return false;
        if (groundState.getBlock() instanceof LeavesBlock) return false;
        // Only block light is tested, so sky light does not matter; a torch-lit spot above 7 is
        // rejected.
        if (level.getBrightness(LightLayer.BLOCK, pos) > 7) return false;

        // Box is centered on the block exactly as setPos places the mob in spawnAnimals, so both
        // must keep the same +0.5 offsets.
        if (!level.noCollision(type.getDimensions().makeBoundingBox(
                pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5))) return false;

        return true;
    }

    /**
     * Tries overworld players in list order. The first one whose herd center passes the checks
     * gets the herd and ends the call, even if every member position then fails.
     */
    private static void spawnAnimals(MinecraftServer server, ServerLevel overworld) {
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (player.level() != overworld) continue;
            BlockPos playerPos = player.blockPosition();
            // Herd of 2 to 5 members.
            int herdSize = 2 + ANIMAL_RNG.nextInt(4);

            double herdAngle = ANIMAL_RNG.nextDouble() * Math.PI * 2;
            // Distance 24 to 128 blocks. For example, an angle of 0 and a distance of 50 put the
            // center at player x+50, z+0; the int casts truncate toward zero.
            int herdDist = 24 + ANIMAL_RNG.nextInt(105);
            int herdX = playerPos.getX() + (int)(Math.cos(herdAngle) * herdDist);
            int herdZ = playerPos.getZ() + (int)(Math.sin(herdAngle) * herdDist);

            // Surface height of that column from the motion-blocking heightmap (the 0 passed as Y
            // is not used), so a column topped by leaves lands on leaves and fails validation.
            int herdY = overworld.getHeightmapPos(
                    Heightmap.Types.MOTION_BLOCKING,
                    new BlockPos(herdX, 0, herdZ)
            ).getY();
            BlockPos herdCenter = new BlockPos(herdX, herdY, herdZ);

            List<EntityType<? extends Mob>> biomeAnimals = getAnimalsForBiome(overworld, herdCenter);
            if (biomeAnimals.isEmpty()) continue;

            // A single type is chosen for the whole herd.
            EntityType<? extends Mob> type = biomeAnimals.get(ANIMAL_RNG.nextInt(biomeAnimals.size()));
            if (!isSpawnPositionValid(overworld, herdCenter, type)) continue;

            for (int i = 0; i < herdSize; i++) {
                // Each member gets an offset of -1..1 on x and z, so it lands in the 3x3 around
                // the center at the same Y; it is rechecked because neighbouring blocks can
                // differ.
                int offsetX = ANIMAL_RNG.nextInt(3) - 1;
                int offsetZ = ANIMAL_RNG.nextInt(3) - 1;
                BlockPos spawnPos = herdCenter.offset(offsetX, 0, offsetZ);

                if (!isSpawnPositionValid(overworld, spawnPos, type)) continue;

                // Creation can return null, and that member is skipped.
                Mob mob = type.create(overworld, EntitySpawnReason.NATURAL);
                if (mob == null) continue;

                mob.setPos(spawnPos.getX() + 0.5, spawnPos.getY(), spawnPos.getZ() + 0.5);
                mob.setYRot(ANIMAL_RNG.nextFloat() * 360);
                mob.finalizeSpawn(overworld, overworld.getCurrentDifficultyAt(spawnPos),
                        EntitySpawnReason.NATURAL, null);
                overworld.addFreshEntity(mob);
            }

            // At most one herd is spawned per call.
            break;
        }
    }

    /**
     * Game-bus handlers, registered by init rather than by annotation.
     */
    private static class PinkMoonForgeBusEvents {
        @SubscribeEvent
        public static void onServerStarting(ServerStartingEvent event) {
            MoonCoordinator.reset();
            PinkMoon.load(event.getServer());
            if (nextPinkMoonDay < 0) {
                rerollNext(event.getServer());
                save(event.getServer());
            }
            MoonCoordinator.validate(event.getServer());
        }

        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MinecraftServer server = event.getServer();
            // Runs every tick, before the overworld lookup and the time check.
            MoonCoordinator.checkAndResolveConflicts(server);
            ServerLevel overworld = server.getLevel(Level.OVERWORLD);
            if (overworld != null) {
                // When this returns false, the rest of the tick is skipped, including periodic
                // saves and herd spawning.
                if (!MoonCoordinator.timeMovedForward(overworld)) return;
                // If another moon event is active at the same time, this one ends and is
                // rescheduled. wasNight is resynced to the clock so the same night cannot present
                // a new dusk edge and restart it.
                if (PinkMoon.active && (BloodMoon.active || HarvestMoon.active || BlueMoon.active || PumpkinMoon.active)) {
                    setActive(false, server);
                    rerollNext(server);
                    save(server);
                    wasNight = overworld.getOverworldClockTime() % 24000L >= 12000;
                    return;
                }
                // Day fraction; 12000..23999 counts as night. For example, a clock of 36500 gives
                // 12500, which is night on day 1.
                long time = overworld.getOverworldClockTime() % 24000L;
                boolean isNight = time >= 12000L && time < 24000L;
                if (isNight && !wasNight && !PinkMoon.active) {
                    long currentDay = overworld.getOverworldClockTime() / 24000L;
                    // Comparing with >= means a scheduled day that passed without a dusk edge,
                    // such as while the server was off, still triggers at the next dusk.
                    if ((int) currentDay >= nextPinkMoonDay) {
                        if (MoonCoordinator.tryOccupyNight((int) currentDay)) {
                            setActive(true, server);
                        } else {
                            rerollNext(server);
                            save(server);
                        }
                    }
                }
                // Dawn edge: the event ends and the next day is scheduled.
                if (!isNight && wasNight && PinkMoon.active) {
                    setActive(false, server);
                    rerollNext(server);
                    save(server);
                }
                wasNight = isNight;
            }
            if (!PinkMoon.active) return;
            persistenceCooldown++;
            // Saves every 200 active ticks so the persisted state stays current.
            if (persistenceCooldown >= 200) {
                persistenceCooldown = 0;
                save(server);
            }
            animalSpawnTimer++;
            if (animalSpawnTimer >= animalSpawnInterval) {
                animalSpawnTimer = 0;
                spawnAnimals(server, overworld);
                // Next attempt comes after 200..399 ticks.
                animalSpawnInterval = 200 + ANIMAL_RNG.nextInt(200);
            }
        }

        @SubscribeEvent
        public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
            if (!PinkMoon.active) return;
            if (event.getLevel().isClientSide()) return;
            if (event.getSpawnType() == EntitySpawnReason.SPAWN_ITEM_USE) {
                spawnEggUUIDs.add(event.getEntity().getUUID());
            }
        }

        @SubscribeEvent
        public static void onEntityJoin(EntityJoinLevelEvent event) {
            if (!PinkMoon.active) return;
            if (event.getLevel().isClientSide()) return;
            Entity entity = event.getEntity();
            if (entity instanceof Monster || PinkMoon.isModPathfinderMob(entity)) {
                if (event.loadedFromDisk()) return;
                // remove returns true only once per UUID, so the exemption is used up by the first
                // join.
                if (PinkMoon.spawnEggUUIDs.remove(entity.getUUID())) return;
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
            if (event.getEntity() instanceof ServerPlayer player) {
                player.connection.send(new PinkMoonPayload(PinkMoon.active));
            }
        }
    }

    /**
     * Announces "rising" on every call with true, even if already active, but announces "ended"
     * only on an active-to-inactive change. It then saves and broadcasts in either case.
     */
    public static void setActive(boolean value, MinecraftServer server) {
        boolean wasActive = active;
        active = value;
        if (value) {
            server.getPlayerList().broadcastSystemMessage(
                    Component.literal("The Pink Moon is rising")
                            .withStyle(ChatFormatting.LIGHT_PURPLE), false);
        } else if (wasActive) {
            server.getPlayerList().broadcastSystemMessage(
                    Component.literal("The Pink Moon has ended.")
                            .withStyle(ChatFormatting.GRAY), false);
        }
        save(server);
        broadcast(server);
    }

    /**
     * Asks MoonCoordinator for the next day, passing 10, 30 and the previous gap. The new gap is
     * recorded, for example today 40 and scheduled 55 give lastGap 15. If the overworld is
     * missing, lastGap keeps its old value.
     */
    static void rerollNext(MinecraftServer server) {
        nextPinkMoonDay = -1;
        nextPinkMoonDay = MoonCoordinator.scheduleNext(server, 10, 30, lastGap);
        ServerLevel overworld = server.getLevel(Level.OVERWORLD);
        if (overworld != null) {
            lastGap = nextPinkMoonDay - (int)(overworld.getOverworldClockTime() / 24000L);
        }
    }

    private static void broadcast(MinecraftServer server) {
        CustomPacketPayload payload = new PinkMoonPayload(active);
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            player.connection.send(payload);
        }
    }

    /**
     * With no file, the four persisted fields reset to defaults. With a file, each key falls back
     * to its default when absent. A null tag or a read error leaves the fields unchanged, and the
     * error is only logged.
     */
    public static void load(MinecraftServer server) {
        File file = getDataFile(server);
        if (!file.exists()) { active = false; wasNight = false; nextPinkMoonDay = -1; lastGap = -1; return; }
        try {
            CompoundTag tag = NbtIo.read(file.toPath());
            if (tag != null) {
                active = tag.getBoolean("active").orElse(false);
                wasNight = tag.getBoolean("wasNight").orElse(false);
                nextPinkMoonDay = tag.getInt("nextDay").orElse(-1);
                lastGap = tag.getInt("lastGap").orElse(-1);
            }
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to load pink moon data", e);
        }
    }

    /**
     * Writes the same four keys that load reads, so a key rename must change both methods
     * together. Write failures are logged, not thrown.
     */
    public static void save(MinecraftServer server) {
        File file = getDataFile(server);
        CompoundTag tag = new CompoundTag();
        tag.putBoolean("active", active);
        tag.putBoolean("wasNight", wasNight);
        tag.putInt("nextDay", nextPinkMoonDay);
        tag.putInt("lastGap", lastGap);
        try {
            NbtIo.write(tag, file.toPath());
        } catch (IOException e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER.error("Failed to save pink moon data", e);
        }
    }

    /**
     * Stored as data/pinkmoon.dat under the world root folder.
     */
    private static File getDataFile(MinecraftServer server) {
        File dataDir = new File(server.getWorldPath(LevelResource.ROOT).toFile(), "data");
        return new File(dataDir, "pinkmoon.dat");
    }
}
