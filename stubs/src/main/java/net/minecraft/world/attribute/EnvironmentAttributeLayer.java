// Stand-in for Minecraft's EnvironmentAttributeLayer: time-based and positional layers.
package net.minecraft.world.attribute;

import net.minecraft.world.phys.Vec3;

public interface EnvironmentAttributeLayer<V> {
	@FunctionalInterface
	interface TimeBased<V> extends EnvironmentAttributeLayer<V> {
		V applyTimeBased(V baseValue, int cacheTickId);
	}

	@FunctionalInterface
	interface Positional<V> extends EnvironmentAttributeLayer<V> {
		V applyPositional(V baseValue, Vec3 pos, SpatialAttributeInterpolator biomeInterpolator);
	}
}
