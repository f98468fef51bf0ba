// Stand-in for Minecraft's TextureManager: a texture is found at assets/<namespace>/<path> on the classpath, else it is the missing texture.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.textures.GpuTextureView;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;

public class TextureManager {
	public static final String MISSING = "minecraft:missingno";
	private final Map<Identifier, AbstractTexture> textures = new HashMap<>();

	public AbstractTexture getTexture(Identifier id) {
		return textures.computeIfAbsent(id, key -> {
			boolean found = TextureManager.class.getClassLoader().getResource("assets/" + key.getNamespace() + "/" + key.getPath()) != null;
			return new AbstractTexture(new GpuTextureView(found ? key.toString() : MISSING));
		});
	}
}
