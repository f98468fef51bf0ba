// Stand-in for NeoForge's common Tags.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public final class Tags {
	public static final class Biomes {
		public static final TagKey<Biome> IS_PLAINS = create("is_plains");
		public static final TagKey<Biome> IS_DESERT = create("is_desert");
		public static final TagKey<Biome> IS_SNOWY = create("is_snowy");

		private static TagKey<Biome> create(String name) {
			return TagKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("c", name));
		}
	}
}
