// Stand-in for Blaze3D's GpuDevice: buffers in memory; the render passes that drew are kept in order instead of reaching a GPU.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class GpuDevice {
	public final List<RenderPass> drawn = new ArrayList<>();

	public CommandEncoder createCommandEncoder() {
		return new CommandEncoder(this);
	}

	public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
		return new GpuBuffer(data);
	}
}
