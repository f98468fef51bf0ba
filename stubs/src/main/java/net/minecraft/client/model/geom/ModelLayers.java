// Stand-in for Minecraft's ModelLayers: the vanilla layers the mod's renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/**
 * Declares only seven layers, all named main, unlike the real class.
 */
public class ModelLayers {
	public static final ModelLayerLocation PLAYER = register("player");
	public static final ModelLayerLocation ZOMBIE = register("zombie");
	public static final ModelLayerLocation PIG = register("pig");
	public static final ModelLayerLocation COW = register("cow");
	public static final ModelLayerLocation CHICKEN = register("chicken");
	public static final ModelLayerLocation CAT = register("cat");
	public static final ModelLayerLocation SPIDER = register("spider");

	private static ModelLayerLocation register(String model) {
		return new ModelLayerLocation(Identifier.withDefaultNamespace(model), "main");
	}
}
