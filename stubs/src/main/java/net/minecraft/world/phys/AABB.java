// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public AABB inflate(double d) {
		return new AABB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
	}

	public AABB expandTowards(Vec3 v) {
		return new AABB(Math.min(minX, minX + v.x()), Math.min(minY, minY + v.y()), Math.min(minZ, minZ + v.z()),
				Math.max(maxX, maxX + v.x()), Math.max(maxY, maxY + v.y()), Math.max(maxZ, maxZ + v.z()));
	}

	public boolean intersects(AABB o) {
		return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
	}
}
