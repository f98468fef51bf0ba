// Stand-in for Minecraft's FogData: the render-distance fog planes.
package net.minecraft.client.renderer.fog;

public class FogData {
	public float renderDistanceStart;
	public float renderDistanceEnd;
}
