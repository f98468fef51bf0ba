// Stand-in for Minecraft's Biome: only its key and tags matter here.
package net.minecraft.world.level.biome;

public class Biome {
}
