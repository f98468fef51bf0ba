// Stand-in for Blaze3D's RenderPass: records what is bound and drawn; a pass that draws joins its device's list.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.HashMap;
import java.util.Map;

public class RenderPass implements AutoCloseable {
	public final String label;
	public final Map<String, GpuBufferSlice> uniforms = new HashMap<>();
	public final Map<String, GpuTextureView> textures = new HashMap<>();
	public RenderPipeline pipeline;
	public GpuBuffer vertexBuffer;
	public int baseVertex;
	public int indexCount;
	private final GpuDevice device;

	RenderPass(String label, GpuDevice device) {
		this.label = label;
		this.device = device;
	}

	public void setPipeline(RenderPipeline pipeline) {
		this.pipeline = pipeline;
	}

	public void setUniform(String name, GpuBufferSlice value) {
		uniforms.put(name, value);
	}

	/**
	 * The sampler is ignored here.
	 */
	public void bindTexture(String name, GpuTextureView texture, GpuSampler sampler) {
		textures.put(name, texture);
	}

	public void setVertexBuffer(int slot, GpuBuffer buffer) {
		vertexBuffer = buffer;
	}

	/**
	 * Empty body; Blaze3D binds the index buffer.
	 */
	public void setIndexBuffer(GpuBuffer buffer, VertexFormat.IndexType type) {
	}

	/**
	 * Records the draw and joins the device list instead of drawing; firstIndex and instanceCount
	 * are ignored.
	 */
	public void drawIndexed(int baseVertex, int firstIndex, int indexCount, int instanceCount) {
		this.baseVertex = baseVertex;
		this.indexCount = indexCount;
		device.drawn.add(this);
	}

	@Override
	public void close() {
	}
}
