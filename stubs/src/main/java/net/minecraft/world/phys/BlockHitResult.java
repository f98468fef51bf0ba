// Stand-in for Minecraft's BlockHitResult: a projectile ran into a solid block.
package net.minecraft.world.phys;

public class BlockHitResult extends HitResult {
}
