/*
 * Replaces the moon drawing with a textured moon while any special moon flag is set. During the
 * pumpkin moon it also redraws the stars in yellow, fading them in with the night. The moon hook
 * cancels vanilla rendering only after handing off to RenderUtils. The star hook reads the
 * renderer's private star buffer by reflection and runs its own render pass, falling back to
 * vanilla stars on any failure.
 */
package net.mcreator.thirtydaysaftertheapocalypse.mixin;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.lang.reflect.Field;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.mcreator.thirtydaysaftertheapocalypse.BloodMoon;
import net.mcreator.thirtydaysaftertheapocalypse.BlueMoon;
import net.mcreator.thirtydaysaftertheapocalypse.HarvestMoon;
import net.mcreator.thirtydaysaftertheapocalypse.PinkMoon;
import net.mcreator.thirtydaysaftertheapocalypse.PumpkinMoon;
import net.mcreator.thirtydaysaftertheapocalypse.ThirtyDaysAfterTheApocalypseMod;
import net.mcreator.thirtydaysaftertheapocalypse.client.RenderUtils;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SkyRenderer.class)
public class SkyRendererMixin {

    @Inject(method = "renderMoon", at = @At("HEAD"), cancellable = true)
    private void onRenderMoon(MoonPhase moonPhase, float rainBrightness, PoseStack poseStack, CallbackInfo ci) {
        // With no special moon active, the method returns without cancelling, so vanilla draws the
        // moon.
        Identifier moonTex = getActiveMoonTexture();
        if (moonTex == null) return;

        Vector3f tintColor = getActiveMoonTint();
        RenderUtils.renderCustomMoon(poseStack, moonPhase, rainBrightness, moonTex, tintColor);
        ci.cancel();
    }

    /**
     * This order sets priority when several flags are set: blood moon first and pumpkin moon last,
     * unlike the sky tint order, where the pumpkin moon comes first.
     */
    private static Identifier getActiveMoonTexture() {
        if (BloodMoon.active) return Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "textures/blood-moon.png");
        if (PinkMoon.active) return Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "textures/pink-moon.png");
        if (BlueMoon.active) return Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "textures/blue-moon.png");
        if (HarvestMoon.active) return Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "textures/harvest-moon.png");
        if (PumpkinMoon.active) return Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "textures/pumpkin-moon.png");
        return null;
    }

    private static Vector3f getActiveMoonTint() {
        return new Vector3f(1.0f, 1.0f, 1.0f);
    }

    /**
     * Uses the same day curve as the sky tinting: 0 by day, rising to 0.90 between ticks 12000 and
     * 18000, then falling to 0 over the last 1000.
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

    private static float getBlendFactor(Level level) {
        // Normalises darkness to 0..1 and applies smoothstep. E.g. darkness 0.575 gives d ≈ 0.639,
        // and 0.639² × (3 − 1.278) ≈ 0.70; full night (0.90) gives 1.
        float d = getDarkness(level) / 0.9f;
        if (d <= 0f) return 0f;
        if (d >= 1f) return 1f;
        return d * d * (3f - 2f * d);
    }

    @Inject(method = "renderStars", at = @At("HEAD"), cancellable = true)
    private void onRenderStars(float starBrightness, PoseStack poseStack, CallbackInfo ci) {
        // Stars are replaced only during the pumpkin moon, and only once the blend factor is above
        // zero, i.e. after tick 12000.
        if (!PumpkinMoon.active) return;

        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;

        float f = getBlendFactor(mc.level);
        if (f <= 0f) return;

        // The blend factor takes the place of vanilla's starBrightness. Vanilla stars are
        // cancelled only when the custom draw succeeds.
        if (renderYellowStars(f, poseStack)) ci.cancel();
    }

    private boolean renderYellowStars(float starBrightness, PoseStack poseStack) {
        // Tracks whether the model-view stack was pushed, so the failure path pops only after a
        // push.
        boolean pushed = false;
        try {
            // Reads the private star vertex buffer and its index count from this SkyRenderer
            // instance, since the mixin code runs as that object.
            Field starBufferField = SkyRenderer.class.getDeclaredField("starBuffer");
            starBufferField.setAccessible(true);
            GpuBuffer starBuffer = (GpuBuffer) starBufferField.get(this);

            Field starIndexCountField = SkyRenderer.class.getDeclaredField("starIndexCount");
            starIndexCountField.setAccessible(true);
            int starIndexCount = (Integer) starIndexCountField.get(this);

            RenderSystem.getModelViewStack().pushMatrix();
            pushed = true;
            RenderSystem.getModelViewStack().mul(poseStack.last().pose());

            RenderPipeline pipeline = RenderPipelines.STARS;
            GpuTextureView color = Minecraft.getInstance().getMainRenderTarget().getColorTextureView();
            GpuTextureView depth = Minecraft.getInstance().getMainRenderTarget().getDepthTextureView();

            // The shared sequential quad index buffer is asked for at least starIndexCount
            // indices.
            GpuBuffer idxBuf =
                    RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS)
                            .getBuffer(starIndexCount);

            // The colour (b, b, 0, b) sets red and green to the blend factor and blue to zero,
            // which gives the yellow. Alpha equals the factor.
            GpuBufferSlice dyn = RenderSystem.getDynamicUniforms().writeTransform(
                    RenderSystem.getModelViewStack(),
                    new Vector4f(starBrightness, starBrightness, 0f, starBrightness),
                    new Vector3f(),
                    new Matrix4f()
            );

            // Empty clear values make the pass draw over the existing colour and depth targets
            // without clearing them.
            try (RenderPass pass = RenderSystem.getDevice()
                    .createCommandEncoder()
                    .createRenderPass(() -> "Yellow Stars", color, OptionalInt.empty(), depth, OptionalDouble.empty())) {
                pass.setPipeline(pipeline);
                RenderSystem.bindDefaultUniforms(pass);
                pass.setUniform("DynamicTransforms", dyn);
                pass.setVertexBuffer(0, starBuffer);
                pass.setIndexBuffer(idxBuf, RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS).type());
                pass.drawIndexed(0, 0, starIndexCount, 1);
            }

            RenderSystem.getModelViewStack().popMatrix();
            return true;
        } catch (Exception e) {
            ThirtyDaysAfterTheApocalypseMod.LOGGER
                    .warn("Yellow pumpkin stars failed, keeping vanilla stars", e);
            // The pop is guarded so an error while restoring the stack does not escape. Returning
            // false lets the vanilla stars render.
            if (pushed) try { RenderSystem.getModelViewStack().popMatrix(); } catch (Exception ignored) {}
            return false;
        }
    }
}
