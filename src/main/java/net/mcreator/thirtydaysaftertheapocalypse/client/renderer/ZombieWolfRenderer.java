/*
 * Draws zombie wolves on the client with the mod's own wolf model and a single texture. The plain
 * living-entity render state holds no extra fields, so nothing varies the texture from one
 * instance to the next.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelWolf;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieWolfEntity;

public class ZombieWolfRenderer extends MobRenderer<ZombieWolfEntity, LivingEntityRenderState, ModelWolf> {
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_wolf.png");

	public ZombieWolfRenderer(EntityRendererProvider.Context context) {
		// The shadow radius is 0.5 blocks, just under the 0.6 width of the zombie wolf hitbox.
		super(context, new ModelWolf(context.bakeLayer(ModelWolf.LAYER_LOCATION)), 0.5f);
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
