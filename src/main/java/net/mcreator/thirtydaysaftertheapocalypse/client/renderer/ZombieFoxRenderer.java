/*
 * Draws ZombieFoxEntity with the mod's own ModelFox mesh, a 0.4 shadow radius and one fixed
 * texture.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelFox;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieFoxEntity;

public class ZombieFoxRenderer extends MobRenderer<ZombieFoxEntity, LivingEntityRenderState, ModelFox> {
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_fox.png");

	public ZombieFoxRenderer(EntityRendererProvider.Context context) {
		// Bakes ModelFox.LAYER_LOCATION, so the fox layer definition has to be registered before
		// this renderer is built.
		super(context, new ModelFox(context.bakeLayer(ModelFox.LAYER_LOCATION)), 0.4f);
	}

	@Override
	public LivingEntityRenderState createRenderState() {
		// A plain living-entity state, filled by the base renderer before each draw.
		return new LivingEntityRenderState();
	}

	@Override
	public Identifier getTextureLocation(LivingEntityRenderState state) {
		// The state is ignored, so every entity shares this texture.
		return entityTexture;
	}
}
