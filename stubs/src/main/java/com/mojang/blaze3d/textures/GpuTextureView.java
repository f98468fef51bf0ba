// Stand-in for Blaze3D's GpuTextureView: a label naming the texture.
package com.mojang.blaze3d.textures;

public class GpuTextureView {
	public final String label;

	public GpuTextureView(String label) {
		this.label = label;
	}
}
