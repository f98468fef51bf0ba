package net.mcreator.thirtydaysaftertheapocalypse;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Client-only class. Its nested handlers go on the game event bus at client setup.
 */
@EventBusSubscriber(Dist.CLIENT)
public class ToxicFogClient {
	/**
	 * Must match the biome's registry name. MoonClientHandler keeps its own copy of this key to
	 * skip its moon tint while fog is shown here.
	 */
	private static final ResourceKey<Biome> WASTELAND = ResourceKey.create(
			Registries.BIOME,
			Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "wasteland"));

	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
		// The nested class has no bus annotation of its own, so without this call none of its
		// handlers would ever run.
		NeoForge.EVENT_BUS.register(ToxicFogClientForgeEvents.class);
	}

	private static class ToxicFogClientForgeEvents {
		// Only tint the sky in the Wasteland
		@SubscribeEvent
		public static void onExtractLevelRenderState(ExtractLevelRenderStateEvent event) {
			// All three handlers change nothing unless fog is active, a local player exists and
			// that player stands in the Wasteland.
			if (!ToxicFog.active) return;
			Player player = Minecraft.getInstance().player;
			if (player == null || !isInWasteland(player)) return;
			// Sickly green sky
			event.getRenderState().skyRenderState.skyColor = 0xFF26800D;
		}

		// Only tint fog in the Wasteland
		@SubscribeEvent
		public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
			if (!ToxicFog.active) return;
			Player player = Minecraft.getInstance().player;
			if (player == null || !isInWasteland(player)) return;
			event.setRed(0.15f);
			event.setGreen(0.5f);
			event.setBlue(0.05f);
		}

		// Reduce fog distance only in Wasteland
		@SubscribeEvent
		public static void onRenderFog(ViewportEvent.RenderFog event) {
			if (!ToxicFog.active) return;
			Player player = Minecraft.getInstance().player;
			if (player == null || !isInWasteland(player)) return;
			// Fog begins half a block from the camera and reaches full density at 8 blocks.
			event.getFogData().renderDistanceStart = 0.5f;
			event.getFogData().renderDistanceEnd = 8.0f;
		}
	}

	/**
	 * Reads the biome at the player's block position on every call, so the tint follows the player
	 * across biome borders.
	 */
	private static boolean isInWasteland(Player player) {
		Holder<Biome> biome = player.level().getBiome(player.blockPosition());
		return biome.is(WASTELAND);
	}
}
