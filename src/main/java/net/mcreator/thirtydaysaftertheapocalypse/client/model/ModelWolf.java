/*
 * Defines a seven-part wolf-shaped mesh on a 64 by 32 texture and binds the baked parts to fields.
 * The constructor expects the root baked from createBodyLayer's definition, reached through
 * LAYER_LOCATION, and fetches each child by the names given there. Renaming a part means changing
 * both methods.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client.model;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public class ModelWolf extends EntityModel<LivingEntityRenderState> {
	/**
	 * Baking this location yields the mesh only once createBodyLayer's definition is registered
	 * under it.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "model_wolf"), "main");
	private final ModelPart head;
	private final ModelPart body;
	private final ModelPart tail;
	private final ModelPart right_hind_leg;
	private final ModelPart left_hind_leg;
	private final ModelPart right_front_leg;
	private final ModelPart left_front_leg;

	public ModelWolf(ModelPart root) {
		super(root);
		// getChild fails if the baked root lacks this name, so the names must match
		// createBodyLayer.
		this.head = root.getChild("head");
		this.body = root.getChild("body");
		this.tail = root.getChild("tail");
		this.right_hind_leg = root.getChild("right_hind_leg");
		this.left_hind_leg = root.getChild("left_hind_leg");
		this.right_front_leg = root.getChild("right_front_leg");
		this.left_front_leg = root.getChild("left_front_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.getRoot();
		// The head spans x -3 to 3, y 10.5 to 16.5 and z -9 to -5 once the part offset is added to
		// the box origin.
		partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-2.0F, -3.0F, -2.0F, 6.0F, 6.0F, 4.0F), PartPose.offset(-1.0F, 13.5F, -7.0F));
		// The 6x9x6 body from (18, 14) takes 24 by 15 pixels, ending at x 42 and y 29.
		partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(18, 14).addBox(-3.0F, -2.0F, -3.0F, 6.0F, 9.0F, 6.0F), PartPose.offset(0.0F, 14.0F, 2.0F));
		// The tail reuses the legs' 2x8x2 box but reads texture from (9, 18), just right of the
		// legs' 8 by 10 pixel block at (0, 18).
		partdefinition.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(9, 18).addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.offset(-1.0F, 12.0F, 8.0F));
		// Legs differ only by offset: right legs span x -2.5 to -0.5 and left legs 0.5 to 2.5,
		// hind legs z 6 to 8 and front legs z -5 to -3, all at y 16 to 24.
		partdefinition.addOrReplaceChild("right_hind_leg", CubeListBuilder.create().texOffs(0, 18).addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.offset(-2.5F, 16.0F, 7.0F));
		partdefinition.addOrReplaceChild("left_hind_leg", CubeListBuilder.create().texOffs(0, 18).addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.offset(0.5F, 16.0F, 7.0F));
		partdefinition.addOrReplaceChild("right_front_leg", CubeListBuilder.create().texOffs(0, 18).addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.offset(-2.5F, 16.0F, -4.0F));
		partdefinition.addOrReplaceChild("left_front_leg", CubeListBuilder.create().texOffs(0, 18).addBox(0.0F, 0.0F, -1.0F, 2.0F, 8.0F, 2.0F), PartPose.offset(0.5F, 16.0F, -4.0F));
		// The UV offsets above are divided by 64 and 32 to give texture coordinates.
		return LayerDefinition.create(meshdefinition, 64, 32);
	}
}
