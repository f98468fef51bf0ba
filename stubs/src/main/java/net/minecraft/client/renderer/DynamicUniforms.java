// Stand-in for Minecraft's DynamicUniforms: writes the transform block (model-view, colour modulator, model offset, texture matrix) into a buffer in memory.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import java.nio.ByteBuffer;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;
import org.joml.Vector4fc;

public class DynamicUniforms {
	public static final int COLOR_MODULATOR_OFFSET = 64;
	private static final int SIZE = 160;

	public GpuBufferSlice writeTransform(Matrix4fc modelView, Vector4fc colorModulator, Vector3fc modelOffset, Matrix4fc textureMatrix) {
		ByteBuffer data = ByteBuffer.allocate(SIZE);
		modelView.get(0, data);
		colorModulator.get(COLOR_MODULATOR_OFFSET, data);
		modelOffset.get(80, data);
		textureMatrix.get(96, data);
		return new GpuBufferSlice(new GpuBuffer(data), 0, SIZE);
	}
}
