// Stand-in for Minecraft's client: player, level, textures, entity models and renderers; startClient and renderFrame do the game loop's start and each frame's sky and fog.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import java.util.Locale;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ExtractLevelRenderStateEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Player player;
	public ClientLevel level;
	private final RenderTarget mainRenderTarget = new RenderTarget();
	private final TextureManager textureManager = new TextureManager();
	private final EntityModelSet entityModels = new EntityModelSet();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public RenderTarget getMainRenderTarget() {
		return mainRenderTarget;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public EntityModelSet getEntityModels() {
		return entityModels;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public static void startClient(IEventBus modBus, Player player, ClientLevel level) {
		INSTANCE.player = player;
		INSTANCE.level = level;
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(INSTANCE.entityModels.roots));
		modBus.post(new EntityRenderersEvent.RegisterRenderers(INSTANCE.entityRenderDispatcher.renderers, new EntityRendererProvider.Context(INSTANCE.entityModels)));
	}

	/**
	 * Starts from a fixed sky colour, fog colour and fog end of 192 and returns the results as
	 * text, where the real client computes these from the level and options and draws the frame.
	 */
	public String renderFrame() {
		LevelRenderState state = new LevelRenderState();
		state.skyRenderState.skyColor = 0xFF78A7FF;
		NeoForge.EVENT_BUS.post(new ExtractLevelRenderStateEvent(state));
		ViewportEvent.ComputeFogColor fogColor = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFogColor(0.75F, 0.85F, 1.0F));
		FogData fog = new FogData();
		fog.renderDistanceEnd = 192.0F;
		NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(fog));
		return String.format(Locale.ROOT, "sky=0x%08X fog=%.2f/%.2f/%.2f fogStart=%s fogEnd=%s", state.skyRenderState.skyColor,
				fogColor.getRed(), fogColor.getGreen(), fogColor.getBlue(), fog.renderDistanceStart, fog.renderDistanceEnd);
	}
}
