/*
 * Keeps zombies from burning in direct sunlight, but still lets them take harm when they touch
 * fire, lava, magma or soul fire. The damage listener cancels fire and lava damage taken under
 * full sky light. Each server tick, a scan over every loaded level clears fire ticks on sunlit
 * zombies. Both paths share isInSunlight and isInFireBlock, so changing either changes both. The
 * listeners are only registered once common setup runs.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber
public class ZombieSunBurnHandler {
    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        // Puts the inner class's static listeners on the NeoForge game bus, which posts the damage
        // and server-tick events.
        NeoForge.EVENT_BUS.register(ZombieSunBurnForgeBusEvents.class);
    }

    private static class ZombieSunBurnForgeBusEvents {
        @SubscribeEvent
        public static void onDamage(LivingIncomingDamageEvent event) {
            if (!(event.getEntity() instanceof Zombie zombie))
                return;

            DamageSource source = event.getSource();

            // ON_FIRE covers the burning that goes on afterwards and IN_FIRE covers standing in a
            // fire block, so both kinds are caught.
            boolean isFireDamage = source.is(DamageTypes.ON_FIRE) || source.is(DamageTypes.IN_FIRE);
            boolean isLavaDamage = source.is(DamageTypes.LAVA);

            // FIRE/LAVA DAMAGE PATH
            if (isFireDamage || isLavaDamage) {
                // Sunlight is checked first, so zombies in shade or at night keep normal fire and
                // lava damage.
                if (!isInSunlight(zombie))
                    return; // not in sunlight → allow normal fire/lava damage
                // A zombie in lava or touching a fire-type block still takes the hit, even in full
                // sunlight.
                if (zombie.isInLava() || isInFireBlock(zombie))
                    return; // these should still hurt
                // Cancelling drops the whole damage event, so no health is lost from this source.
                event.setCanceled(true);
                return;
            }
        }

        @SubscribeEvent
        public static void onServerTick(ServerTickEvent.Post event) {
            MinecraftServer server = event.getServer();
            // Visits every entity in every level on each tick, so the cost grows with the number
            // of loaded entities.
            for (ServerLevel level : server.getAllLevels()) {
                for (Entity entity : level.getAllEntities()) {
                    if (!(entity instanceof Zombie zombie))
                        continue;
                    if (!zombie.isAlive())
                        continue;

                    // If zombie is on fire from sunlight, extinguish it
                    if (zombie.getRemainingFireTicks() > 0 && isInSunlight(zombie)) {
                        if (zombie.isInLava() || isInFireBlock(zombie))
                            continue;
                        zombie.setRemainingFireTicks(0);
                    }
                }
            }
        }

        // ---------------- Helper Methods ----------------

        private static boolean isInSunlight(Zombie zombie) {
            // A thunderstorm counts as no sunlight, so zombies burn normally during storms.
            if (zombie.level().isThundering())
                return false;
            if (!zombie.level().isBrightOutside())
                return false;

            BlockPos pos = zombie.blockPosition();
            int skyBrightness = zombie.level().getBrightness(LightLayer.SKY, pos);
            // 15 is the highest sky light value, so any lower value, such as 14 in partial shade,
            // counts as not in sunlight.
            return skyBrightness >= 15;
        }

        private static boolean isInFireBlock(Zombie zombie) {
            BlockPos pos = zombie.blockPosition();
            // Checks both the zombie's own block and the block beneath it, so standing on a hazard
            // counts as well as standing inside one.
            return zombie.level().getBlockState(pos.below()).is(Blocks.FIRE)
                    || zombie.level().getBlockState(pos).is(Blocks.FIRE)
                    || zombie.level().getBlockState(pos.below()).is(Blocks.LAVA)
                    || zombie.level().getBlockState(pos).is(Blocks.LAVA)
                    || zombie.level().getBlockState(pos.below()).is(Blocks.MAGMA_BLOCK)
                    || zombie.level().getBlockState(pos).is(Blocks.MAGMA_BLOCK)
                    || zombie.level().getBlockState(pos.below()).is(Blocks.SOUL_FIRE)
                    || zombie.level().getBlockState(pos).is(Blocks.SOUL_FIRE);
        }
    }
}
