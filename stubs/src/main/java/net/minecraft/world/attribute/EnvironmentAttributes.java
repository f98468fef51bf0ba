// Stand-in for Minecraft's EnvironmentAttributes: the colour attributes, defaulting to the plains values.
package net.minecraft.world.attribute;

public class EnvironmentAttributes {
	public static final EnvironmentAttribute<Integer> SKY_COLOR = new EnvironmentAttribute<>(0x78A7FF);
	public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>(0xC0D8FF);
	public static final EnvironmentAttribute<Integer> WATER_FOG_COLOR = new EnvironmentAttribute<>(0x050533);
}
