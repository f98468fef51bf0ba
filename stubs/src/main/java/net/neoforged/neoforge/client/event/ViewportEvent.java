// Stand-in for NeoForge's ViewportEvent: the fog colour and fog distance events.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.fog.FogData;
import net.neoforged.bus.api.Event;

/**
 * Carries no renderer, camera or partial tick, which NeoForge's viewport events give their
 * listeners.
 */
public abstract class ViewportEvent extends Event {
	public static class ComputeFogColor extends ViewportEvent {
		private float red;
		private float green;
		private float blue;

		public ComputeFogColor(float red, float green, float blue) {
			this.red = red;
			this.green = green;
			this.blue = blue;
		}

		public float getRed() {
			return red;
		}

		public float getGreen() {
			return green;
		}

		public float getBlue() {
			return blue;
		}

		public void setRed(float red) {
			this.red = red;
		}

		public void setGreen(float green) {
			this.green = green;
		}

		public void setBlue(float blue) {
			this.blue = blue;
		}
	}

	public static class RenderFog extends ViewportEvent {
		private final FogData fogData;

		public RenderFog(FogData fogData) {
			this.fogData = fogData;
		}

		public FogData getFogData() {
			return fogData;
		}
	}
}
