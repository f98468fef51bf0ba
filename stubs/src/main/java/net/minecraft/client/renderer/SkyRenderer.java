// Stand-in for Minecraft's SkyRenderer: the star buffer and its index count, which mods read; the sky itself is not drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.buffers.GpuBuffer;
import java.nio.ByteBuffer;

public class SkyRenderer {
	private static final int STARS = 1500;
	private GpuBuffer starBuffer = new GpuBuffer(ByteBuffer.allocate(STARS * 4 * 3 * Float.BYTES));
	private int starIndexCount = STARS * 6;
}
