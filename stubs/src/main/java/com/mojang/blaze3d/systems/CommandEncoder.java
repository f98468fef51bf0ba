// Stand-in for Blaze3D's CommandEncoder: opens recording render passes.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTextureView;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.function.Supplier;

public class CommandEncoder {
	private final GpuDevice device;

	CommandEncoder(GpuDevice device) {
		this.device = device;
	}

	/**
	 * Ignores the target textures and clear values, which Blaze3D uses.
	 */
	public RenderPass createRenderPass(Supplier<String> label, GpuTextureView colorTexture, OptionalInt clearColor, GpuTextureView depthTexture, OptionalDouble clearDepth) {
		return new RenderPass(label.get(), device);
	}
}
