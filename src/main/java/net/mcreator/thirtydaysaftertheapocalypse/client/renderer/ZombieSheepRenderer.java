/*
 * Draws zombie sheep on the client with the mod's own sheep model, baked from that model's layer.
 * Every zombie sheep gets the same fixed texture, because the render state is the plain
 * living-entity state and carries nothing to choose between textures.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelSheep;
import net.mcreator.thirtydaysaftertheapocalypse.entity.ZombieSheepEntity;

public class ZombieSheepRenderer extends MobRenderer<ZombieSheepEntity, LivingEntityRenderState, ModelSheep> {
	private final Identifier entityTexture = Identifier.parse("thirty_days_after_the_apocalypse:textures/entities/zombie_sheep.png");

	public ZombieSheepRenderer(EntityRendererProvider.Context context) {
		// The last argument is the shadow radius, 0.7 blocks. That is a little under the 0.9 width
		// the entity type is registered with.
		super(context, new ModelSheep(context.bakeLayer(ModelSheep.LAYER_LOCATION)), 0.7f);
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
