// Stand-in for Blaze3D's RenderTarget: the colour and depth views, no framebuffer.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.textures.GpuTextureView;

public class RenderTarget {
	private final GpuTextureView color = new GpuTextureView("Main / Color");
	private final GpuTextureView depth = new GpuTextureView("Main / Depth");

	public GpuTextureView getColorTextureView() {
		return color;
	}

	public GpuTextureView getDepthTextureView() {
		return depth;
	}
}
