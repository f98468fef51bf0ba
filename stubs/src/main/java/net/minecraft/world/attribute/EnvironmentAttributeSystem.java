// Stand-in for Minecraft's EnvironmentAttributeSystem: a value is its default passed through the layers in the order they were added.
package net.minecraft.world.attribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.phys.Vec3;

public class EnvironmentAttributeSystem {
	private final Map<EnvironmentAttribute<?>, List<EnvironmentAttributeLayer<?>>> layers;

	private EnvironmentAttributeSystem(Map<EnvironmentAttribute<?>, List<EnvironmentAttributeLayer<?>>> layers) {
		this.layers = layers;
	}

	public static Builder builder() {
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	public <V> V getValue(EnvironmentAttribute<V> attribute, Vec3 pos) {
		V value = attribute.defaultValue();
		for (EnvironmentAttributeLayer<?> layer : layers.getOrDefault(attribute, List.of())) {
			if (layer instanceof EnvironmentAttributeLayer.TimeBased<?> timeBased)
				value = ((EnvironmentAttributeLayer.TimeBased<V>) timeBased).applyTimeBased(value, 0);
			else
				value = ((EnvironmentAttributeLayer.Positional<V>) layer).applyPositional(value, pos, null);
		}
		return value;
	}

	public static class Builder {
		private final Map<EnvironmentAttribute<?>, List<EnvironmentAttributeLayer<?>>> layers = new HashMap<>();

		public <V> Builder addTimeBasedLayer(EnvironmentAttribute<V> attribute, EnvironmentAttributeLayer.TimeBased<V> layer) {
			layers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(layer);
			return this;
		}

		public <V> Builder addPositionalLayer(EnvironmentAttribute<V> attribute, EnvironmentAttributeLayer.Positional<V> layer) {
			layers.computeIfAbsent(attribute, key -> new ArrayList<>()).add(layer);
			return this;
		}

		public EnvironmentAttributeSystem build() {
			return new EnvironmentAttributeSystem(layers);
		}
	}
}
