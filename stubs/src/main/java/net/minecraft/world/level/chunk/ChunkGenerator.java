// Stand-in for Minecraft's ChunkGenerator: the stand-in overworld is flat, so this plain one generates nothing.
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
