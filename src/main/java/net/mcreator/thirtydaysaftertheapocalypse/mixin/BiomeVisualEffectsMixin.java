/*
 * Tints the client's sky, fog and underwater fog while a special moon flag or the toxic fog flag
 * is set. Extra layers are appended to the client level's environment attribute builder. Each
 * layer reads the static flags when it is evaluated and scales a moon colour by how far into night
 * the overworld clock is. It then blends that colour into the incoming one. With no flag set,
 * every layer returns its input unchanged.
 */
package net.mcreator.thirtydaysaftertheapocalypse.mixin;

import net.mcreator.thirtydaysaftertheapocalypse.BloodMoon;
import net.mcreator.thirtydaysaftertheapocalypse.BlueMoon;
import net.mcreator.thirtydaysaftertheapocalypse.HarvestMoon;
import net.mcreator.thirtydaysaftertheapocalypse.PinkMoon;
import net.mcreator.thirtydaysaftertheapocalypse.PumpkinMoon;
import net.mcreator.thirtydaysaftertheapocalypse.ToxicFog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.attribute.SpatialAttributeInterpolator;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ClientLevel.class)
public class BiomeVisualEffectsMixin {

	/**
	 * Runs after the original method, so these layers sit on top of whatever it added. Time-based
	 * and positional layers for sky and fog apply the same colour and ignore the tick id and
	 * position. Water fog gets only a time-based layer.
	 */
	@Inject(method = "addEnvironmentAttributeLayers", at = @At("RETURN"), cancellable = true)
	private void addMoonSkyLayers(EnvironmentAttributeSystem.Builder builder, CallbackInfoReturnable<EnvironmentAttributeSystem.Builder> cir) {

		cir.setReturnValue(cir.getReturnValue()
				.addTimeBasedLayer(EnvironmentAttributes.SKY_COLOR, (Integer skyColor, int cacheTickId) -> {
					return applyMoonSkyColor(skyColor);
				})
				.addTimeBasedLayer(EnvironmentAttributes.FOG_COLOR, (Integer fogColor, int cacheTickId) -> {
					return applyMoonFogColor(fogColor);
				})
				.addTimeBasedLayer(EnvironmentAttributes.WATER_FOG_COLOR, (Integer waterFogColor, int cacheTickId) -> {
					return applyToxicWaterFogColor(waterFogColor);
				})
				.addPositionalLayer(EnvironmentAttributes.SKY_COLOR, (Integer skyColor, Vec3 pos, SpatialAttributeInterpolator interp) -> {
					return applyMoonSkyColor(skyColor);
				})
				.addPositionalLayer(EnvironmentAttributes.FOG_COLOR, (Integer fogColor, Vec3 pos, SpatialAttributeInterpolator interp) -> {
					return applyMoonFogColor(fogColor);
				}));
	}

	private static int applyMoonSkyColor(int skyColor) {
		int eventColor = getMoonSkyColor();
		// -1 means no moon is active. None of the colours getMoonSkyColor returns equals it.
		if (eventColor == -1) return skyColor;

		float darkness = getDarkness(Minecraft.getInstance().level);
		// Darkness stays under 0.01 until tick 12040 of the day, so the colour is left as it is
		// before then.
		if (darkness < 0.01f) return skyColor;

		return blendGraduated(skyColor, eventColor, darkness, 0.85f);
	}

	private static int applyMoonFogColor(int fogColor) {
		int eventColor = getMoonFogColor();
		if (eventColor == -1) return fogColor;

		float darkness = getDarkness(Minecraft.getInstance().level);
		if (darkness < 0.01f) return fogColor;

		return blendGraduated(fogColor, eventColor, darkness, 0.96f);
	}

	private static int applyToxicWaterFogColor(int waterFogColor) {
		if (!ToxicFog.active) return waterFogColor;
		// The water fog colour is replaced outright rather than blended, at any time of day.
		return 0x0A4A0A;
	}

	/**
	 * The flags are checked in order, so when several are set the earliest wins, e.g. the pumpkin
	 * moon over the blood moon.
	 */
	private static int getMoonSkyColor() {
		if (PumpkinMoon.active) return 0x5C0000;
		if (BloodMoon.active) return 0x4A0A0A;
		if (BlueMoon.active) return 0x1E3A8A;
		if (HarvestMoon.active) return 0x4A2A0A;
		if (PinkMoon.active) return 0x4A1A3A;
		return -1;
	}

	private static int getMoonFogColor() {
		if (PumpkinMoon.active) return 0x5A2D07;
		if (BloodMoon.active) return 0x4A0A0A;
		if (BlueMoon.active) return 0x1E3A8A;
		if (HarvestMoon.active) return 0x4A2A0A;
		if (PinkMoon.active) return 0x4A1A3A;
		return -1;
	}

	/**
	 * Maps the clock within one day to 0..0.9: 0 until 12000, a ramp to 0.25 by 13000, then to
	 * 0.90 by 18000, held until 23000, then back to 0 at 24000. E.g. 15500 gives 0.25 + 0.5 × 0.65
	 * = 0.575.
	 */
	private static float getDarkness(Level level) {
		if (level == null) return 0.0f;
		float time = level.getOverworldClockTime() % 24000L;
		if (time < 12000f) return 0.0f;
		if (time < 13000f) return ((time - 12000f) / 1000f) * 0.25f;
		if (time < 18000f) return 0.25f + ((time - 13000f) / 5000f) * 0.65f;
		if (time < 23000f) return 0.90f;
		if (time < 24000f) return 0.90f * (1f - ((time - 23000f) / 1000f));
		return 0.0f;
	}

	private static int blendGraduated(int baseColor, int eventColor, float darkness, float maxStrength) {
		// Strength is 75% of darkness until darkness passes 0.7, then it jumps to maxStrength.
		// E.g. darkness 0.575 gives 0.43, and darkness 0.9 on the sky gives 0.85.
		float strength = darkness * 0.75f;
		if (darkness > 0.7f) strength = maxStrength;
		int r = (int) ((1f - strength) * ((baseColor >> 16) & 0xFF) + strength * ((eventColor >> 16) & 0xFF));
		int g = (int) ((1f - strength) * ((baseColor >> 8) & 0xFF) + strength * ((eventColor >> 8) & 0xFF));
		int b = (int) ((1f - strength) * (baseColor & 0xFF) + strength * (eventColor & 0xFF));
		// Channels are mixed linearly, and the result is always fully opaque whatever alpha the
		// inputs had.
		return (0xFF << 24) | (r << 16) | (g << 8) | b;
	}
}
