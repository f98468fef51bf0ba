/*
 * Draws RunnerZombieEntity with vanilla's zombie humanoid model, a 0.5 shadow radius and one fixed
 * texture.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.entity.RunnerZombieEntity;

public class RunnerZombieRenderer extends HumanoidMobRenderer<RunnerZombieEntity, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> {
	/**
	 * Parsed once per renderer instance as namespace:path and looked up under textures/entities.
	 */
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/runner_zombie.png");

	public RunnerZombieRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<HumanoidRenderState>(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5f);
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
