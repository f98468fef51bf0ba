// Stand-in for Minecraft's SpatialAttributeInterpolator.
package net.minecraft.world.attribute;

public class SpatialAttributeInterpolator {
}
