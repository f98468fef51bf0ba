/*
 * Draws ZombieChickenEntity with vanilla's adult chicken model baked from the CHICKEN layer, a 0.3
 * shadow radius and one fixed texture.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.animal.chicken.AdultChickenModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieChickenEntity;

public class ZombieChickenRenderer extends MobRenderer<ZombieChickenEntity, LivingEntityRenderState, AdultChickenModel> {
	/**
	 * Parsed once per renderer instance as namespace:path and looked up under textures/entities.
	 */
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_chicken.png");

	public ZombieChickenRenderer(EntityRendererProvider.Context context) {
		super(context, new AdultChickenModel(context.bakeLayer(ModelLayers.CHICKEN)), 0.3f);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// A plain living-entity state, not a chicken-specific one, filled by the base renderer
		// before each draw.
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		// The state is ignored, so every entity shares this texture.
		return entityTexture;
	}
}
