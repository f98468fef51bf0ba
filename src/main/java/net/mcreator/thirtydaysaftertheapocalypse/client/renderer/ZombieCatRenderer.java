/*
 * Draws ZombieCatEntity with vanilla's adult cat model baked from the CAT layer, a 0.4 shadow
 * radius and one fixed texture.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.animal.feline.AdultCatModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCatEntity;

public class ZombieCatRenderer extends MobRenderer<ZombieCatEntity, LivingEntityRenderState, AdultCatModel> {
	/**
	 * Parsed once per renderer instance as namespace:path and looked up under textures/entities.
	 */
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_cat.png");

	public ZombieCatRenderer(EntityRendererProvider.Context context) {
		super(context, new AdultCatModel(context.bakeLayer(ModelLayers.CAT)), 0.4f);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// A plain living-entity state, not a cat-specific one, filled by the base renderer before
		// each draw.
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		// The state is ignored, so every entity shares this texture.
		return entityTexture;
	}
}
