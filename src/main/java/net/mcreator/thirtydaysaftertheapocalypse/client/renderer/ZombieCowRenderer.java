/*
 * Draws ZombieCowEntity with vanilla's cow model baked from the COW layer, a 0.7 shadow radius and
 * one fixed texture.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.animal.cow.CowModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieCowEntity;

public class ZombieCowRenderer extends MobRenderer<ZombieCowEntity, LivingEntityRenderState, CowModel> {
	/**
	 * Parsed once per renderer instance as namespace:path and looked up under textures/entities.
	 */
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_cow.png");

	public ZombieCowRenderer(EntityRendererProvider.Context context) {
		super(context, new CowModel(context.bakeLayer(ModelLayers.COW)), 0.7f);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// A plain living-entity state, not a cow-specific one, filled by the base renderer before
		// each draw.
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		// The state is ignored, so every entity shares this texture.
		return entityTexture;
	}
}
