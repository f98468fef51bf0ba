/*
 * Runs server-side entity-tick rules for the mod's special zombies, overworld monsters and golems.
 * On common setup, init registers the nested handler class on the game event bus, and from then on
 * every entity tick goes through onEntityTick. Special zombies are removed on Peaceful difficulty.
 * Special zombies and overworld monsters gain or lose Strength depending on the shared
 * BloodMoon.active flag. Golems without a live target are pointed at the nearest visible special
 * zombie.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.mcreator.thirtydaysaftertheapocalypse.entity.CreeperZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.FireZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.TankZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCozyGlowEntity;
import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.AbstractGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

@EventBusSubscriber
public class Attack {

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new Attack();
        // The outer class's annotation covers only its own static handlers, so the nested class
        // has to be registered on the game bus to receive entity tick and server events.
        NeoForge.EVENT_BUS.register(AttackForgeBusEvents.class);
    }

    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
    }

    private static boolean isSpecialZombie(Entity e) {
        return e instanceof InfectedSteveEntity
                || e instanceof RunnerZombieEntity
                || e instanceof FireZombieEntity
                || e instanceof EnderZombieEntity
                || e instanceof CreeperZombieEntity
                || e instanceof TankZombieEntity
                || e instanceof ZombieCozyGlowEntity;
    }

    private static boolean isValidTarget(Entity e) {
        // The instanceof test comes first, so the pattern variable is bound before the alive check
        // uses it.
        return e instanceof LivingEntity living && isSpecialZombie(e) && living.isAlive();
    }

    private static class AttackForgeBusEvents {

        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        @SubscribeEvent
        public static void onEntityTick(EntityTickEvent.Pre event) {
            Entity entity = event.getEntity();
            // Returning early on the client keeps discards and effect changes on the server's copy
            // of the entity.
            if (entity.level().isClientSide()) return;

            // On Peaceful, a special zombie is discarded on its first processed tick and handled
            // no further, so no effects or targeting touch a removed entity.
            if (isSpecialZombie(entity) && entity.level().getDifficulty() == Difficulty.PEACEFUL) {
                entity.discard();
                return;
            }

            if (isSpecialZombie(entity) || (entity instanceof Monster monster && monster.level().dimension() == Level.OVERWORLD)) {
                LivingEntity livingEntity = (LivingEntity) entity;
                boolean bloodMoonActive = BloodMoon.active;
                boolean hasStrength = livingEntity.hasEffect(MobEffects.STRENGTH);

                // Each tick without Strength is a fresh 40% roll, so the effect lands after about
                // 2.5 ticks on average. It gives Strength II for 300 ticks and is rolled again
                // once it wears off.
                if (bloodMoonActive && !hasStrength) {
                    if (livingEntity.getRandom().nextFloat() < 0.4F) {
                        livingEntity.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 300, 1, false, true, true));
                    }
                } else if (!bloodMoonActive && hasStrength) {
                    // This removes Strength whatever its source, whenever no Blood Moon is active.
                    livingEntity.removeEffect(MobEffects.STRENGTH);
                }
            }

            if (entity instanceof AbstractGolem golem) {
                makeGolemTargetSpecialZombie(golem);
            }
        }

        /**
         * Picks a target only when the golem has none or its target is dead, and otherwise leaves
         * the current target alone.
         */
        private static void makeGolemTargetSpecialZombie(AbstractGolem golem) {
            LivingEntity currentTarget = golem.getTarget();
            if (currentTarget != null && currentTarget.isAlive()) return;

            Level level = golem.level();
            LivingEntity nearestTarget = null;
            // 256 is 16 squared, so the check matches the 16-block box radius and rejects box
            // corners. A candidate at offset (16,16,16) has distSq 768 and is skipped.
            double nearestDistanceSq = 256.0;

            // getBoundingBox().inflate(radius) returns AABB centered on golem
            for (LivingEntity candidate : level.getEntitiesOfClass(
                    LivingEntity.class,
                    golem.getBoundingBox().inflate(16.0),
                    Attack::isValidTarget)) {

                double distSq = golem.distanceToSqr(candidate);

                // The strict comparison keeps the first candidate found when two are equally
                // close. Candidates the golem cannot see are ignored even if they are nearer.
                if (distSq < nearestDistanceSq && golem.getSensing().hasLineOfSight(candidate)) {
                    nearestTarget = candidate;
                    nearestDistanceSq = distSq;
                }
            }

            // If no candidate qualifies, the golem's null or dead target stays as it was.
            if (nearestTarget != null) {
                golem.setTarget(nearestTarget);
            }
        }
    }
}
