// Stand-in for Minecraft's AdultCatModel: the baked part tree, no geometry.
package net.minecraft.client.model.animal.feline;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;

public class AdultCatModel extends EntityModel<LivingEntityRenderState> {
	public AdultCatModel(ModelPart root) {
		super(root);
	}
}
