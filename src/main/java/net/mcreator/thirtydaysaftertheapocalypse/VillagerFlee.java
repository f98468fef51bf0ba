package net.mcreator.thirtydaysaftertheapocalypse;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import net.mcreator.thirtydaysaftertheapocalypse.entity.CreeperZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.EnderZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.FireZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.TankZombieEntity;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCozyGlowEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.wanderingtrader.WanderingTrader;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

@EventBusSubscriber
public class VillagerFlee {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// Registers the static handlers below on the game event bus once common setup runs.
		new VillagerFlee();
		NeoForge.EVENT_BUS.register(VillagerFleeForgeBusEvents.class);
	}

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
	}

	// All custom zombie types villagers should fear
	private static final Class<?>[] CUSTOM_ZOMBIE_TYPES = {
			InfectedSteveEntity.class,
			RunnerZombieEntity.class,
			FireZombieEntity.class,
			EnderZombieEntity.class,
			CreeperZombieEntity.class,
			TankZombieEntity.class,
			ZombieCozyGlowEntity.class
	};

	// Villagers and traders that already have the goals
	private static final Set<Entity> AVOID_ADDED = Collections.newSetFromMap(new WeakHashMap<>());

	@EventBusSubscriber
	private static class VillagerFleeForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@SubscribeEvent
		public static void onEntityJoin(EntityJoinLevelEvent event) {
			Entity entity = event.getEntity();
			// Goals only run on the server, so client-side copies of the entity are skipped.
			if (entity.level().isClientSide()) return;

			// Only handle villagers and wandering traders
			if (!(entity instanceof Villager || entity instanceof WanderingTrader)) return;

			// Only add the goals once per entity; goals are not saved with it, so neither is this mark
			if (!AVOID_ADDED.add(entity)) return;

			// Both accepted types are PathfinderMobs, so this cast holds for everything that gets
			// past the check above.
			PathfinderMob mob = (PathfinderMob) entity;

			// Add one AvoidEntityGoal per custom zombie type
			for (Class<?> zombieType : CUSTOM_ZOMBIE_TYPES) {
				// Priority 1 sits near the top of the goal list, so fleeing outranks most other
				// villager goals. Flee begins within 10 blocks, with walk and sprint speed
				// multipliers of 0.5. The raw Class cast is needed because the array holds
				// Class<?>.
				mob.goalSelector.addGoal(1,
						new AvoidEntityGoal(mob, (Class) zombieType, 10f, 0.5, 0.5));
			}
		}
	}
}
