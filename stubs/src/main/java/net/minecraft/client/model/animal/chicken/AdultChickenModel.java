// Stand-in for Minecraft's AdultChickenModel: the baked part tree, no geometry.
package net.minecraft.client.model.animal.chicken;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class AdultChickenModel extends EntityModel<LivingEntityRenderState> {
	public AdultChickenModel(ModelPart root) {
		super(root);
	}
}
