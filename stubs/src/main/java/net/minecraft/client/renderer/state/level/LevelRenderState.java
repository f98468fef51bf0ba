// Stand-in for Minecraft's LevelRenderState: the sky part only.
package net.minecraft.client.renderer.state.level;

public class LevelRenderState {
	public final SkyRenderState skyRenderState = new SkyRenderState();
}
