// Stand-in for Blaze3D's RenderPipeline: a name only, no shaders.
package com.mojang.blaze3d.pipeline;

import net.minecraft.resources.Identifier;

public class RenderPipeline {
	private final Identifier location;

	public RenderPipeline(Identifier location) {
		this.location = location;
	}

	public Identifier getLocation() {
		return location;
	}
}
