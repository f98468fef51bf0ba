/*
 * Draws zombie spiders on the client with the vanilla spider model and layer, so the geometry and
 * animation are the stock spider's. The mod texture replaces the skin. No per-entity data picks
 * the texture, so every instance looks the same.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieSpiderEntity;

public class ZombieSpiderRenderer extends MobRenderer<ZombieSpiderEntity, LivingEntityRenderState, SpiderModel> {
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_spider.png");

	public ZombieSpiderRenderer(EntityRendererProvider.Context context) {
		// The shadow radius is 0.8 blocks, smaller than the 1.4-wide hitbox the type is registered
		// with.
		super(context, new SpiderModel(context.bakeLayer(ModelLayers.SPIDER)), 0.8f);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		return entityTexture;
	}
}
