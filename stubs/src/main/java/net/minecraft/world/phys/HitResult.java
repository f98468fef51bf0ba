// Stand-in for Minecraft's HitResult: what a projectile's move ran into.
package net.minecraft.world.phys;

public abstract class HitResult {
}
