// Stand-in for NeoForge's ExtractLevelRenderStateEvent: the level render state, open to changes before drawing.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.neoforged.bus.api.Event;

public class ExtractLevelRenderStateEvent extends Event {
	private final LevelRenderState renderState;

	public ExtractLevelRenderStateEvent(LevelRenderState renderState) {
		this.renderState = renderState;
	}

	public LevelRenderState getRenderState() {
		return renderState;
	}
}
