/*
 * Hooks a wasteland biome into overworld surface generation. Before the server starts, each
 * overworld stem driven by a noise generator hands its dimension type to the generator settings
 * through the nested interface. adaptSurfaceRule wraps an existing surface rule so that wasteland
 * columns get crust on top and dry soil beneath. Every other biome, and every non-overworld
 * dimension type, keeps the rules it already had.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import net.mcreator.thirtydaysaftertheapocalypse.ThirtyDaysAfterTheApocalypseMod;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

@EventBusSubscriber
public class ThirtyDaysAfterTheApocalypseModBiomes {
	/**
	 * This is only a key. The isBiome test below compares against it, so the wasteland branch
	 * matches only where a biome registered under MODID:wasteland is placed.
	 */
	public static final ResourceKey<Biome> WASTELAND = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath(ThirtyDaysAfterTheApocalypseMod.MODID, "wasteland"));

	@SubscribeEvent
	public static void onServerAboutToStart(ServerAboutToStartEvent event) {
		MinecraftServer server = event.getServer();
		// The loop covers every level stem in the registry. Only stems whose type is the overworld
		// type and whose generator is noise-based get the reference.
		for (LevelStem levelStem : server.registryAccess().lookupOrThrow(Registries.LEVEL_STEM)) {
			// The cast has to go through Object because the settings type is a final record that
			// does not implement the interface in source. At runtime it throws ClassCastException
			// unless the object does implement it.
			if (levelStem.type().is(BuiltinDimensionTypes.OVERWORLD) && levelStem.generator() instanceof NoiseBasedChunkGenerator noiseGenerator) {
				((ThirtyDaysAfterTheApocalypseModNoiseGeneratorSettings) (Object) noiseGenerator.generatorSettings().value())
						.setthirty_days_after_the_apocalypseDimensionTypeReference(levelStem.type());
			}
		}
	}

	public static SurfaceRules.RuleSource adaptSurfaceRule(SurfaceRules.RuleSource currentRuleSource, Holder<DimensionType> dimensionType) {
		// Any dimension type other than the overworld gets its rule back unchanged.
		if (!dimensionType.is(BuiltinDimensionTypes.OVERWORLD))
			return currentRuleSource;
		// sequence uses the first rule that yields a block, so inside the wasteland this branch
		// wins. The floor surface becomes WASTELAN_CRUST, the layer under it DRY_SOIL, and every
		// other position falls through to currentRuleSource.
		return SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.isBiome(WASTELAND),
				SurfaceRules.sequence(SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, SurfaceRules.state(ThirtyDaysAfterTheApocalypseModBlocks.WASTELAN_CRUST.get().defaultBlockState())),
						SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, SurfaceRules.state(ThirtyDaysAfterTheApocalypseModBlocks.DRY_SOIL.get().defaultBlockState())))),
				currentRuleSource);
	}

	/**
	 * This is the setter that the generator settings object has to implement for the cast in
	 * onServerAboutToStart to succeed.
	 */
	public interface ThirtyDaysAfterTheApocalypseModNoiseGeneratorSettings {
		void setthirty_days_after_the_apocalypseDimensionTypeReference(Holder<DimensionType> dimensionType);
	}
}
