// Stand-in for Minecraft's EnvironmentAttribute: a value with a default.
package net.minecraft.world.attribute;

public class EnvironmentAttribute<V> {
	private final V defaultValue;

	EnvironmentAttribute(V defaultValue) {
		this.defaultValue = defaultValue;
	}

	public V defaultValue() {
		return defaultValue;
	}
}
