// Stand-in for Minecraft's BiomeTags.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
	public static final TagKey<Biome> IS_OCEAN = create("is_ocean");
	public static final TagKey<Biome> IS_BEACH = create("is_beach");
	public static final TagKey<Biome> IS_RIVER = create("is_river");
	public static final TagKey<Biome> IS_MOUNTAIN = create("is_mountain");
	public static final TagKey<Biome> IS_FOREST = create("is_forest");
	public static final TagKey<Biome> IS_TAIGA = create("is_taiga");
	public static final TagKey<Biome> IS_JUNGLE = create("is_jungle");
	public static final TagKey<Biome> IS_SAVANNA = create("is_savanna");

	private static TagKey<Biome> create(String name) {
		return TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
	}
}
