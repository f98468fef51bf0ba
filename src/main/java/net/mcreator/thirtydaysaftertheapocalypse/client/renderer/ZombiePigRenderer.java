/*
 * Draws ZombiePigEntity with vanilla's pig model baked from the PIG layer, a 0.7 shadow radius and
 * one fixed texture.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.animal.pig.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombiePigEntity;

public class ZombiePigRenderer extends MobRenderer<ZombiePigEntity, LivingEntityRenderState, PigModel> {
	/**
	 * Parsed once per renderer instance as namespace:path and looked up under textures/entities.
	 */
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_pig.png");

	public ZombiePigRenderer(EntityRendererProvider.Context context) {
		super(context, new PigModel(context.bakeLayer(ModelLayers.PIG)), 0.7f);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// A plain living-entity state, not a pig-specific one, filled by the base renderer before
		// each draw.
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		// The state is ignored, so every entity shares this texture.
		return entityTexture;
	}
}
