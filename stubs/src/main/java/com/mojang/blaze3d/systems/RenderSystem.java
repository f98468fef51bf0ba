// Stand-in for Blaze3D's RenderSystem: the recording device, the model-view stack, quad index buffers and the dynamic transforms.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.nio.ByteBuffer;
import net.minecraft.client.renderer.DynamicUniforms;
import org.joml.Matrix4fStack;

public final class RenderSystem {
	private static final GpuDevice DEVICE = new GpuDevice();
	private static final Matrix4fStack MODEL_VIEW = new Matrix4fStack(16);
	private static final DynamicUniforms DYNAMIC_UNIFORMS = new DynamicUniforms();
	private static final AutoStorageIndexBuffer QUAD_INDICES = new AutoStorageIndexBuffer();

	public static GpuDevice getDevice() {
		return DEVICE;
	}

	public static Matrix4fStack getModelViewStack() {
		return MODEL_VIEW;
	}

	public static DynamicUniforms getDynamicUniforms() {
		return DYNAMIC_UNIFORMS;
	}

	/**
	 * Ignores the mode; Blaze3D keeps a buffer for each mode.
	 */
	public static AutoStorageIndexBuffer getSequentialBuffer(VertexFormat.Mode mode) {
		return QUAD_INDICES;
	}

	/**
	 * Empty body; Blaze3D binds the default uniforms here.
	 */
	public static void bindDefaultUniforms(RenderPass pass) {
	}

	public static final class AutoStorageIndexBuffer {
		public GpuBuffer getBuffer(int indexCount) {
			// Indices stay zero; Blaze3D fills them.
			return new GpuBuffer(ByteBuffer.allocate(indexCount * Integer.BYTES));
		}

		public VertexFormat.IndexType type() {
			return VertexFormat.IndexType.INT;
		}
	}
}
