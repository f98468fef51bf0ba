// Stand-in for Blaze3D's GpuBuffer: the bytes stay in memory, nothing is uploaded.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;

public class GpuBuffer {
	public static final int USAGE_VERTEX = 32;
	public final ByteBuffer data;

	public GpuBuffer(ByteBuffer data) {
		this.data = data;
	}
}
