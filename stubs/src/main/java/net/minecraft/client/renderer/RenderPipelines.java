// Stand-in for Minecraft's RenderPipelines: the sky pipelines, as names.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.resources.Identifier;

public class RenderPipelines {
	public static final RenderPipeline STARS = new RenderPipeline(Identifier.withDefaultNamespace("pipeline/stars"));
	public static final RenderPipeline CELESTIAL = new RenderPipeline(Identifier.withDefaultNamespace("pipeline/celestial"));
}
