/*
 * Draws InfectedSteveEntity with one fixed texture and a 0.5 shadow radius, using the humanoid
 * model.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.InfectedSteveEntity;

public class InfectedSteveRenderer extends HumanoidMobRenderer<InfectedSteveEntity, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/infected_steve.png");

	public InfectedSteveRenderer(EntityRendererProvider.Context context) {
		// Bakes the PLAYER layer rather than ZOMBIE, so the mesh takes the player's body shape
		// inside a plain HumanoidModel.
		super(context, new HumanoidModel<HumanoidRenderState>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public HumanoidRenderState createRenderState() {
		// Returns a fresh plain state on each call; the base renderer fills it from the entity
		// before drawing.
		return new HumanoidRenderState();
	}

	@Override
	public Identifier getTextureLocation(HumanoidRenderState state) {
		// The state is ignored, so every entity of this type shares one texture.
		return entityTexture;
	}
}
