// Stand-in for Minecraft's EntityModelSet: bakes a registered layer; vanilla layers, whose geometry is not rebuilt, bake to an empty part.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
	public final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

	public ModelPart bakeLayer(ModelLayerLocation layer) {
		LayerDefinition definition = roots.get(layer);
		if (definition != null)
			return definition.bakeRoot();
		if (!layer.model().getNamespace().equals("minecraft"))
			throw new IllegalArgumentException("No model for layer " + layer);
		// Unregistered minecraft layers bake to an empty part here; Minecraft throws.
		return new ModelPart(Map.of());
	}
}
