// Stand-in for Minecraft's SkyRenderState: the sky colour (ARGB).
package net.minecraft.client.renderer.state.level;

public class SkyRenderState {
	public int skyColor;
}
