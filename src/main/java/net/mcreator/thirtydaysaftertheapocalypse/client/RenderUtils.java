/*
 * Draws a replacement moon from a caller-chosen texture laid out as a 4 by 2 sheet of phase cells.
 * The first draw builds a static GPU vertex buffer holding one quad per moon phase, with each
 * quad's texture coordinates set to its phase's cell; later draws reuse that buffer.
 * renderCustomMoon merges the caller's pose into the global model-view stack and packs tint and
 * rain brightness into the per-draw transform. It then issues one indexed quad starting at the
 * requested phase's vertices.
 */
package net.mcreator.thirtydaysaftertheapocalypse.client;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.OptionalDouble;
import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.MoonPhase;

import org.joml.Matrix4f;
import org.joml.Matrix4fStack;
import org.joml.Vector3f;
import org.joml.Vector4f;

public class RenderUtils {
	// The moon texture is a sheet of 4 columns by 2 rows, one cell per phase, as vanilla's moon_phases.png
	private static final int SHEET_COLUMNS = 4;
	private static final int SHEET_ROWS = 2;
	/**
	 * Half the side of the quad: corners sit at ±20 on x and z, giving a square 40 across.
	 */
	private static final float MOON_SIZE = 20.0F;
	/**
	 * Every vertex is placed at y = -100 in the pose's space, so the quad is a flat square at that
	 * depth.
	 */
	private static final float MOON_DISTANCE = 100.0F;
	// position (x, y, z) and texture (u, v) per vertex
	public static final int VERTEX_SIZE = 5 * Float.BYTES;

	/**
	 * Built on first use by getMoonQuads and kept for later calls; null means not yet built.
	 */
	private static GpuBuffer moonQuads;

	/**
	 * Draws the moon quad with the given texture in place of vanilla's: the cell of the phase, tinted, with the rain
	 * brightness as alpha.
	 */
	public static void renderCustomMoon(PoseStack poseStack, MoonPhase moonPhase, float rainBrightness, Identifier texture, Vector3f tint) {
		Matrix4fStack modelView = RenderSystem.getModelViewStack();
		// Pushed so the pose can be multiplied in; the finally block pops it even if drawing
		// throws, leaving the global stack as it was.
		modelView.pushMatrix();
		try {
			modelView.mul(poseStack.last().pose());
			// The colour modulator is the tint as RGB with rainBrightness as alpha; there is no
			// model offset, and the texture matrix is identity.
			GpuBufferSlice transforms = RenderSystem.getDynamicUniforms().writeTransform(modelView, new Vector4f(tint, rainBrightness), new Vector3f(), new Matrix4f());
			AbstractTexture moonTexture = Minecraft.getInstance().getTextureManager().getTexture(texture);
			GpuTextureView color = Minecraft.getInstance().getMainRenderTarget().getColorTextureView();
			GpuTextureView depth = Minecraft.getInstance().getMainRenderTarget().getDepthTextureView();
			RenderSystem.AutoStorageIndexBuffer quadIndices = RenderSystem.getSequentialBuffer(VertexFormat.Mode.QUADS);
			// Six indices from the sequential quad buffer turn four vertices into two triangles.
			GpuBuffer indices = quadIndices.getBuffer(6);

			// Neither clear value is given, so the pass draws over the colour and depth already in
			// the main target.
			try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(() -> "Custom moon", color, OptionalInt.empty(), depth, OptionalDouble.empty())) {
				pass.setPipeline(RenderPipelines.CELESTIAL);
				RenderSystem.bindDefaultUniforms(pass);
				pass.setUniform("DynamicTransforms", transforms);
				pass.bindTexture("Sampler0", moonTexture.getTextureView(), moonTexture.getSampler());
				pass.setVertexBuffer(0, getMoonQuads());
				// With the base vertex used by the draw below, phase index 5 starts at vertex 20,
				// the sixth quad written by getMoonQuads. This relies on each phase's index
				// matching its place in MoonPhase.values().
				pass.setIndexBuffer(indices, quadIndices.type());
				// one quad of 4 vertices per phase in the moon buffer
				pass.drawIndexed(moonPhase.index() * 4, 0, 6, 1);
			}
		} finally {
			modelView.popMatrix();
		}
	}

	// The 8 moon quads, one per phase, each showing its cell of the sheet
	private static GpuBuffer getMoonQuads() {
		// The buffer is uploaded once and reused by every later draw.
		if (moonQuads == null) {
			MoonPhase[] phases = MoonPhase.values();
			// Direct buffer in native byte order for the upload: 4 vertices of 20 bytes per phase,
			// so 640 bytes for 8 phases.
			ByteBuffer vertices = ByteBuffer.allocateDirect(phases.length * 4 * VERTEX_SIZE).order(ByteOrder.nativeOrder());
			for (MoonPhase phase : phases) {
				int col = phase.index() % SHEET_COLUMNS;
				// Example: index 5 gives col 1 and row 1, so u runs 0.25 to 0.5 and v runs 0.5 to
				// 1.0; the % SHEET_ROWS keeps any index past 7 inside the sheet.
				int row = phase.index() / SHEET_COLUMNS % SHEET_ROWS;
				float u0 = (float) col / SHEET_COLUMNS;
				float v0 = (float) row / SHEET_ROWS;
				float u1 = (float) (col + 1) / SHEET_COLUMNS;
				float v1 = (float) (row + 1) / SHEET_ROWS;
				// Negative x takes the cell's right edge u1 and positive z takes v1, so u falls as
				// x rises across the quad.
				putVertex(vertices, -MOON_SIZE, MOON_SIZE, u1, v1);
				putVertex(vertices, MOON_SIZE, MOON_SIZE, u0, v1);
				putVertex(vertices, MOON_SIZE, -MOON_SIZE, u0, v0);
				putVertex(vertices, -MOON_SIZE, -MOON_SIZE, u1, v0);
			}
			// flip sets the limit to the bytes written, so createBuffer uploads exactly the filled
			// vertices.
			vertices.flip();
			moonQuads = RenderSystem.getDevice().createBuffer(() -> "Custom moon quads", GpuBuffer.USAGE_VERTEX, vertices);
		}
		return moonQuads;
	}

	/**
	 * Writes one 20-byte vertex (x, the fixed y of -MOON_DISTANCE, z, then u and v) in the order
	 * VERTEX_SIZE counts.
	 */
	private static void putVertex(ByteBuffer vertices, float x, float z, float u, float v) {
		vertices.putFloat(x).putFloat(-MOON_DISTANCE).putFloat(z).putFloat(u).putFloat(v);
	}
}
