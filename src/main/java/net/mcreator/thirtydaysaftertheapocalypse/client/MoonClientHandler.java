package net.mcreator.thirtydaysaftertheapocalypse.client;

import net.mcreator.thirtydaysaftertheapocalypse.BloodMoon;
import net.mcreator.thirtydaysaftertheapocalypse.BlueMoon;
import net.mcreator.thirtydaysaftertheapocalypse.HarvestMoon;
import net.mcreator.thirtydaysaftertheapocalypse.PinkMoon;
import net.mcreator.thirtydaysaftertheapocalypse.PumpkinMoon;
import net.mcreator.thirtydaysaftertheapocalypse.ToxicFog;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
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
 * Client-only. Tints sky and fog during any moon event and fades the tint in as night deepens.
 */
@EventBusSubscriber(Dist.CLIENT)
public class MoonClientHandler {

    // Wasteland biome key – used to skip moon overrides in the wasteland
    private static final ResourceKey<Biome> WASTELAND = ResourceKey.create(
            Registries.BIOME,
            Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "wasteland"));

    // ─────────────────────────────────────────────────────────────────────────
    // Shared helpers
    // ─────────────────────────────────────────────────────────────────────────

    private static boolean isAnyMoonActive() {
        // Only a quick gate. Which colour is used when several moons are active is decided by the
        // priority order below.
        return BloodMoon.active
                || HarvestMoon.active
                || BlueMoon.active
                || PinkMoon.active
                || PumpkinMoon.active;
    }

    /** Returns true if toxic fog is active AND the local player is in the Wasteland. */
    private static boolean isToxicFogInWasteland() {
        // Toxic fog in the Wasteland takes precedence, and both moon handlers leave the colours
        // alone there.
        if (!ToxicFog.active)
            return false;
        Player player = Minecraft.getInstance().player;
        if (player == null)
            return false;
        Holder<Biome> biome = player.level().getBiome(player.blockPosition());
        return biome.is(WASTELAND);
    }

    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
        NeoForge.EVENT_BUS.register(MoonClientHandlerForgeBusEvents.class);
    }

    /**
     * Returns the ARGB moon sky colour, or -1 if no moon is active.
     * Checked in priority order: Blood, Pink, Blue, Harvest, Pumpkin.
     */
    private static int getMoonSkyColor() {
        // The first active moon wins, so this order decides the colour when several moons overlap.
        if (BloodMoon.active)
            return 0xFF4A0A0A;
        if (PinkMoon.active)
            return 0xFF4A1A3A;
        if (BlueMoon.active)
            return 0xFF1E3A8A;
        if (HarvestMoon.active)
            return 0xFF4A2A0A;
        if (PumpkinMoon.active)
            return 0xFF5C0000;
        // -1 is opaque white (0xFFFFFFFF), so white cannot be used as a moon sky colour.
        return -1;
    }

    /**
     * Returns the RGB moon fog color as [r,g,b] in 0..1, or null if no moon is
     * active.
     */
    private static float[] getMoonFogColor() {
        // Keep the same priority order as getMoonSkyColor so that sky and fog come from the same
        // moon.
        if (BloodMoon.active)
            return new float[] { 0.29f, 0.04f, 0.04f };
        if (PinkMoon.active)
            return new float[] { 0.29f, 0.10f, 0.23f };
        if (BlueMoon.active)
            return new float[] { 0.12f, 0.23f, 0.54f };
        if (HarvestMoon.active)
            return new float[] { 0.29f, 0.16f, 0.04f };
        if (PumpkinMoon.active)
            return new float[] { 0.35f, 0.18f, 0.03f };
        return null;
    }

    /**
     * Returns how "dark" it is (0..0.9) based on current world time.
     * 0 = full daylight, 0.9 = full night.
     */
    private static float getDarkness() {
        // With no level loaded, darkness is 0, so no tint is applied.
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null)
            return 0f;
        // Wraps to the time within one day. For example, 30500 becomes 6500, which is daylight and
        // gives 0.
        float time = level.getOverworldClockTime() % 24000L;
        if (time < 12000)
            return 0f;
        if (time < 13000)
            return (time - 12000) / 1000.0f * 0.25f;
        if (time < 18000)
            return 0.25f + (time - 13000) / 5000.0f * 0.65f;
        if (time < 23000)
            return 0.9f;
        // Dawn fades back to 0. For example, 23500 gives 0.45.
        if (time < 24000)
            return 0.9f * (1f - (time - 23000) / 1000.0f);
        return 0f;
    }

    /**
     * Smoothstep blend factor -- reaches 1.0 near midnight, back to 0 at dawn.
     */
    private static float getBlendFactor() {
        // Scales darkness so that full night maps to 1. For example, darkness 0.45 gives d = 0.5,
        // which smoothsteps to 0.5. A d of 0.25 gives about 0.156.
        float d = getDarkness() / 0.9f;
        if (d <= 0f)
            return 0f;
        if (d >= 1f)
            return 1f;
        return d * d * (3f - 2f * d); // smoothstep
    }

    /** Lerp between two ARGB colors channel by channel, alpha included. */
    private static int lerpColor(int vanilla, int moon, float f) {
        // Pull apart the 4 bytes of the ARGB integer.
        // e.g. 0xFF4A0D0A → a=255 r=74 g=13 b=10
        int aV = (vanilla >> 24) & 0xFF, rV = (vanilla >> 16) & 0xFF;
        int gV = (vanilla >> 8) & 0xFF, bV = vanilla & 0xFF;
        int aM = (moon >> 24) & 0xFF, rM = (moon >> 16) & 0xFF;
        int gM = (moon >> 8) & 0xFF, bM = moon & 0xFF;

        // Linearly interpolate each channel independently.
        int a = (int) (aV + (aM - aV) * f);
        // The cast truncates. For f in 0..1 each channel stays within 0..255. For example, red
        // going from 0 to 74 with f = 0.5 gives 37.
        int r = (int) (rV + (rM - rV) * f);
        int g = (int) (gV + (gM - gV) * f);
        int b = (int) (bV + (bM - bV) * f);

        // Slot each channel back into the 32-bit integer layout:
        // [a][r][g][b]
        // a<<24 shifts the top byte to the left-most slot
        // r<<16 shifts to second slot, g<<8 to third, b needs no shift
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static class MoonClientHandlerForgeBusEvents {

        // ── Sky tint ─────────────────────────────────────────────────────────
        // Moon sky colors showcase
        // Blood Moon sky: 0xFF4A0A0A
        // Pink Moon sky: 0xFF4A1A3A
        // Blue Moon sky: 0xFF1E3A8A
        // Harvest Moon sky: 0xFF4A2A0A
        // Pumpkin Moon sky: 0xFF5C0000
        @SubscribeEvent
        public static void onExtractLevelRenderState(
                ExtractLevelRenderStateEvent event) {

            // The blend factor is 0 in daytime, so the moon tint only appears from dusk to dawn.
            if (!isAnyMoonActive())
                return;
            if (isToxicFogInWasteland())
                return;

            int moon = getMoonSkyColor();
            if (moon == -1)
                return;

            float f = getBlendFactor();
            if (f <= 0f)
                return;

            int vanilla = event.getRenderState().skyRenderState.skyColor;

            // At full blend the moon colour replaces the sky colour outright. Before that, it is
            // mixed with the sky colour computed so far.
            event.getRenderState().skyRenderState.skyColor = (f >= 1f) ? moon
                    : lerpColor(vanilla, moon, f);
        }

        // ── Fog tint ─────────────────────────────────────────────────────────
        // Moon fog colors showcase
        // Blood Moon fog: 0.29, 0.04, 0.04
        // Pink Moon fog: 0.29, 0.10, 0.23
        // Blue Moon fog: 0.12, 0.23, 0.54
        // Harvest Moon fog: 0.29, 0.16, 0.04
        // Pumpkin Moon fog: 0.35, 0.18, 0.03
        @SubscribeEvent
        public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
            if (!isAnyMoonActive())
                return;
            if (isToxicFogInWasteland())
                return;

            float[] fog = getMoonFogColor();
            if (fog == null)
                return;

            float f = getBlendFactor();
            if (f <= 0f)
                return;

            // At full night the fog takes the moon colour exactly.
            if (f >= 1f) {
                event.setRed(fog[0]);
                event.setGreen(fog[1]);
                event.setBlue(fog[2]);
            } else {
                // Blends from the fog colour set earlier in the event toward the moon fog by
                // factor f.
                event.setRed(event.getRed() + (fog[0] - event.getRed()) * f);
                event.setGreen(event.getGreen() + (fog[1] - event.getGreen()) * f);
                event.setBlue(event.getBlue() + (fog[2] - event.getBlue()) * f);
            }
        }
    }
}
