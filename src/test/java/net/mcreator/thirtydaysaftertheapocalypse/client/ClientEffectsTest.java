package net.mcreator.thirtydaysaftertheapocalypse.client;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static net.minecraft.world.attribute.EnvironmentAttributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelFox;
import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelSheep;
import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelWolf;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities;
import net.mcreator.thirtydaysaftertheapocalypse.mixin.BiomeVisualEffectsMixin;
import net.mcreator.thirtydaysaftertheapocalypse.mixin.SkyRendererMixin;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.DynamicUniforms;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.level.MoonPhase;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.loading.Launcher;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

class ClientEffectsTest {
	private static final ResourceKey<Biome> WASTELAND = ResourceKey.create(Registries.BIOME, Identifier.fromNamespaceAndPath("thirty_days_after_the_apocalypse", "wasteland"));
	private static final String VANILLA = "sky=0xFF78A7FF fog=0.75/0.85/1.00 fogStart=0.0 fogEnd=192.0";
	private static final String BLOOD_MOON = "sky=0xFF4A0A0A fog=0.29/0.04/0.04 fogStart=0.0 fogEnd=192.0";

	@TempDir
	static Path world;
	static Launcher launcher;

	@BeforeAll
	static void start() {
		launcher = Launcher.start(world, true);
	}

	@BeforeEach
	void clearSky() {
		for (String moon : List.of("bloodmoon", "harvestmoon", "bluemoon", "pinkmoon", "pumpkinmoon"))
			launcher.run("lunar " + moon + " stop");
		launcher.run("toxicfog stop");
		launcher.server().overworld().setBiome(MinecraftServer.PLAINS);
	}

	private static String frame(String line) {
		List<String> out = launcher.run(line);
		return out.get(out.size() - 1);
	}

	@Test
	void bloodMoonColoursSkyAndFogByDarkness() {
		assertEquals(VANILLA, frame("time set 6000"));
		launcher.run("time set 18000");
		assertEquals(BLOOD_MOON, frame("lunar bloodmoon start"));
		String dusk = frame("time set 12500");
		assertNotEquals(VANILLA, dusk);
		assertFalse(dusk.contains("0xFF4A0A0A") || dusk.contains("0.29/0.04/0.04"), dusk);
	}

	@Test
	void toxicFogTurnsWastelandSkyGreenOverTheMoon() {
		launcher.run("time set 18000");
		launcher.run("lunar bloodmoon start");
		assertEquals(BLOOD_MOON, frame("toxicfog start"));
		launcher.server().overworld().setBiome(WASTELAND);
		assertEquals("sky=0xFF26800D fog=0.15/0.50/0.05 fogStart=0.5 fogEnd=8.0", frame("tick 1"));
	}

	@Test
	void everyModEntityHasARendererAndTheModelLayersAreRegistered() throws Exception {
		var renderers = Minecraft.getInstance().getEntityRenderDispatcher().renderers;
		int types = 0;
		for (Field field : ThirtyDaysAfterTheApocalypseModEntities.class.getFields()) {
			if (field.getType() != DeferredHolder.class)
				continue;
			types++;
			assertNotNull(renderers.get(((DeferredHolder<?, ?>) field.get(null)).get()), field.getName());
		}
		assertEquals(18, types);
		assertTrue(Minecraft.getInstance().getEntityModels().roots.keySet().containsAll(List.of(ModelSheep.LAYER_LOCATION, ModelFox.LAYER_LOCATION, ModelWolf.LAYER_LOCATION)));
	}

	@Test
	void skyRendererDrawsTheActiveMoonAndPumpkinStars() throws Exception {
		Object sky = skyRendererWithMixin();
		assertFalse(cancels(sky, "onRenderMoon", MoonPhase.FIRST_QUARTER, 0.8F, new PoseStack()));
		assertFalse(cancels(sky, "onRenderStars", 1.0F, new PoseStack()));

		launcher.run("time set 18000");
		launcher.run("lunar pinkmoon start");
		assertTrue(cancels(sky, "onRenderMoon", MoonPhase.FIRST_QUARTER, 0.8F, new PoseStack()));
		RenderPass moon = lastPass();
		assertEquals("thirty_days_after_the_apocalypse:textures/pink-moon.png", moon.textures.get("Sampler0").label);
		// first quarter is phase 6: column 2, row 1 of the 4 x 2 sheet
		float[] uv = { 1, 1, 0, 0 };
		for (int at = moon.baseVertex * RenderUtils.VERTEX_SIZE + 12; at < (moon.baseVertex + 4) * RenderUtils.VERTEX_SIZE; at += RenderUtils.VERTEX_SIZE) {
			float u = moon.vertexBuffer.data.getFloat(at), v = moon.vertexBuffer.data.getFloat(at + 4);
			uv = new float[] { Math.min(uv[0], u), Math.min(uv[1], v), Math.max(uv[2], u), Math.max(uv[3], v) };
		}
		assertArrayEquals(new float[] { 0.5F, 0.5F, 0.75F, 1.0F }, uv);
		assertArrayEquals(new float[] { 1, 1, 1, 0.8F }, colour(moon));
		assertFalse(cancels(sky, "onRenderStars", 1.0F, new PoseStack()));

		launcher.run("lunar pumpkinmoon start");
		assertTrue(cancels(sky, "onRenderStars", 1.0F, new PoseStack()));
		assertEquals("Yellow Stars", lastPass().label);
		assertArrayEquals(new float[] { 1, 1, 0, 1 }, colour(lastPass()));
		launcher.run("time set 6000");
		assertFalse(cancels(sky, "onRenderStars", 1.0F, new PoseStack()));
	}

	@Test
	void environmentLayersTintTheNightSkyAndToxicWater() throws Exception {
		var cir = new CallbackInfoReturnable<>(EnvironmentAttributeSystem.builder());
		var handler = BiomeVisualEffectsMixin.class.getDeclaredMethod("addMoonSkyLayers", EnvironmentAttributeSystem.Builder.class, CallbackInfoReturnable.class);
		handler.setAccessible(true);
		handler.invoke(new BiomeVisualEffectsMixin(), cir.getReturnValue(), cir);
		var layers = cir.getReturnValue().build();

		launcher.run("time set 18000");
		assertEquals(0x78A7FF, layers.getValue(SKY_COLOR, Vec3.ZERO));
		launcher.run("lunar bloodmoon start");
		int night = layers.getValue(SKY_COLOR, Vec3.ZERO);
		assertTrue((night >> 16 & 0xFF) > 2 * (night >> 8 & 0xFF) && (night >> 16 & 0xFF) > 2 * (night & 0xFF), Integer.toHexString(night));
		launcher.run("time set 6000");
		assertEquals(0x78A7FF, layers.getValue(SKY_COLOR, Vec3.ZERO));

		assertEquals(0x050533, layers.getValue(WATER_FOG_COLOR, Vec3.ZERO));
		launcher.run("toxicfog start");
		assertEquals(0x0A4A0A, layers.getValue(WATER_FOG_COLOR, Vec3.ZERO));
	}

	/** Calls a SkyRendererMixin handler as Mixin would, with a CallbackInfo; true when it cancelled the vanilla drawing. */
	private static boolean cancels(Object sky, String handler, Object... args) throws Exception {
		CallbackInfo ci = new CallbackInfo();
		Object[] withCallback = Arrays.copyOf(args, args.length + 1);
		withCallback[args.length] = ci;
		for (Method method : sky.getClass().getDeclaredMethods())
			if (method.getName().equals(handler) && method.trySetAccessible())
				method.invoke(sky, withCallback);
		return ci.isCancelled();
	}

	private static RenderPass lastPass() {
		var drawn = RenderSystem.getDevice().drawn;
		return drawn.get(drawn.size() - 1);
	}

	private static float[] colour(RenderPass pass) {
		var transforms = pass.uniforms.get("DynamicTransforms");
		float[] rgba = new float[4];
		for (int i = 0; i < 4; i++)
			rgba[i] = transforms.buffer().data.getFloat((int) transforms.offset() + DynamicUniforms.COLOR_MODULATOR_OFFSET + 4 * i);
		return rgba;
	}

	/** Mixin merges the handlers into SkyRenderer, so `this` is the renderer: the mixin class re-parented onto SkyRenderer. */
	private static Object skyRendererWithMixin() throws Exception {
		try (InputStream in = SkyRendererMixin.class.getResourceAsStream("SkyRendererMixin.class")) {
			byte[] merged = new String(in.readAllBytes(), ISO_8859_1).replace(utf8Constant(Object.class), utf8Constant(SkyRenderer.class)).getBytes(ISO_8859_1);
			return new ClassLoader(SkyRendererMixin.class.getClassLoader()) {
				Class<?> define() {
					return defineClass(null, merged, 0, merged.length);
				}
			}.define().getDeclaredConstructor().newInstance();
		}
	}

	/** The class name as a class file's constant-pool UTF-8 entry (tag 1, length, bytes), one char a byte. */
	private static String utf8Constant(Class<?> type) {
		String name = type.getName().replace('.', '/');
		return "\u0001" + (char) (name.length() >> 8) + (char) (name.length() & 0xFF) + name;
	}
}
