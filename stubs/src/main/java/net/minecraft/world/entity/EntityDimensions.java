// Stand-in for Minecraft's EntityDimensions.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public record EntityDimensions(float width, float height) {
	public AABB makeBoundingBox(double x, double y, double z) {
		float w = width / 2;
		return new AABB(x - w, y, z - w, x + w, y + height, z + w);
	}
}
