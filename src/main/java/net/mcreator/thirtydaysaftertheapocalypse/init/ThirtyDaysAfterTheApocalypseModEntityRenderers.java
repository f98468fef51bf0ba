/*
 * Binds entity types to the renderer factories the client uses to draw them. The class is
 * subscribed only on the physical client, so the renderer classes it names are never loaded on a
 * dedicated server. When NeoForge fires the renderer registration event, the single handler pairs
 * each entity type, fetched through its deferred holder, with a constructor reference. The game
 * calls that reference later with a renderer context.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ArcherZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.CowZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.CreeperZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.EnderZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.FireZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.InfectedSteveRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.RunnerZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.TankZombieRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieCatRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieChickenRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieCowRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieCozyGlowRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieFoxRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombiePigRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieSheepRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieSpiderRenderer;
import net.mcreator.thirtydaysaftertheapocalypse.client.renderer.ZombieWolfRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ThirtyDaysAfterTheApocalypseModEntityRenderers {
	/**
	 * Calling get() on the entity holders here relies on the entity types already being registered
	 * when this event fires; a holder that is not yet bound to its entry would fail on get().
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each line pairs one entity type with a factory; the constructor reference is not invoked
		// now but when the renderer dispatcher builds its renderers, passing a context that gives
		// access to baked model layers.
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.INFECTED_STEVE.get(), InfectedSteveRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.RUNNER_ZOMBIE.get(), RunnerZombieRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.FIRE_ZOMBIE.get(), FireZombieRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ENDER_ZOMBIE.get(), EnderZombieRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.CREEPER_ZOMBIE.get(), CreeperZombieRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.TANK_ZOMBIE.get(), TankZombieRenderer::new);
		// The saw blade projectile has no renderer class of its own: vanilla ThrownItemRenderer
		// draws it as a flat item sprite turned toward the camera. This compiles only because that
		// entity type supplies an item to display.
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.SAW_BLADE_PROJEKTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COZY_GLOW.get(), ZombieCozyGlowRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_PIG.get(), ZombiePigRenderer::new);
		// ZOMBIE_COW and COW_ZOMBIE are separate entity types, each bound to its own renderer;
		// swapping the references would draw each with the other's renderer.
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_COW.get(), ZombieCowRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.COW_ZOMBIE.get(), CowZombieRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ARCHER_ZOMBIE.get(), ArcherZombieRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_WOLF.get(), ZombieWolfRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_CAT.get(), ZombieCatRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_SPIDER.get(), ZombieSpiderRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_SHEEP.get(), ZombieSheepRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_CHICKEN.get(), ZombieChickenRenderer::new);
		event.registerEntityRenderer(ThirtyDaysAfterTheApocalypseModEntities.ZOMBIE_FOX.get(), ZombieFoxRenderer::new);
	}
}
