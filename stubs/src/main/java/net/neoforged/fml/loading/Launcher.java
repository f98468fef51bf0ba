// Stand-in for the NeoForge loader and a server console: loads the mod as NeoForge does, starts a server on a world folder, runs console lines.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {
	private static IEventBus modBus;
	private static List<String> modFiles;
	private final MinecraftServer server;
	private final ServerPlayer player;
	private final boolean client;

	static {
		if (System.getProperty("log4j2.loggerContextFactory") == null)
			System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
	}

	private Launcher(MinecraftServer server, ServerPlayer player, boolean client) {
		this.server = server;
		this.player = player;
		this.client = client;
	}

	/** Loads the mod (once a JVM, as the game does), then starts a server on the world folder and logs one player in at the world spawn. */
	public static synchronized Launcher start(Path worldDir, boolean client) {
		if (modBus == null)
			loadMod(client);
		MinecraftServer server = new MinecraftServer(worldDir, dataBiomes());
		NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
		NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
		ServerPlayer player = new ServerPlayer(server, server.overworld(), "Player");
		player.setPos(0.5, Level.GROUND + 1, 0.5);
		server.getPlayerList().placeNewPlayer(player);
		if (client)
			Minecraft.startClient(modBus, player, new ClientLevel(server.overworld()));
		return new Launcher(server, player, client);
	}

	private static void loadMod(boolean client) {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL toml = loader.getResource("META-INF/neoforge.mods.toml");
		if (toml == null)
			throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
		modFiles = listModFile(toml);
		Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml));
		// Only the first modId in the file is loaded; NeoForge loads every mod the file lists.
		if (!modId.find())
			throw new IllegalStateException("No modId in " + toml);
		List<Class<?>> classes = new ArrayList<>();
		for (String file : modFiles) {
			if (file.endsWith(".class") && !file.endsWith("module-info.class")) {
				try {
					classes.add(Class.forName(file.substring(0, file.length() - 6).replace('/', '.'), false, loader));
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId.group(1)))
				.findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId.group(1)));
		modBus = IEventBus.create(true);
		try {
			// Only a constructor taking just the mod bus is found; NeoForge also accepts ones
			// taking a ModContainer or Dist.
			modClass.getConstructor(IEventBus.class).newInstance(modBus);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Could not construct " + modClass, e);
		}
		Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
		for (Class<?> subscriber : classes) {
			EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
			if (annotation != null && Arrays.asList(annotation.value()).contains(dist)) {
				modBus.register(subscriber);
				NeoForge.EVENT_BUS.register(subscriber);
			}
		}
		// RegisterEvent is posted for these four registries only; NeoForge posts it for every
		// registry.
		List<ResourceKey<? extends Registry<?>>> registries = List.of(Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.CREATIVE_MODE_TAB);
		for (ResourceKey<? extends Registry<?>> registry : registries)
			modBus.post(new RegisterEvent(registry));
		modBus.post(new EntityAttributeCreationEvent());
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.VANILLA)
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(tab)));
		modBus.post(new FMLCommonSetupEvent());
		modBus.post(new RegisterPayloadHandlersEvent());
		if (client)
			modBus.post(new FMLClientSetupEvent());
	}

	/** Every data/<namespace>/worldgen/biome/<name>.json in the mod file. */
	private static List<Identifier> dataBiomes() {
		Pattern biome = Pattern.compile("data/([^/]+)/worldgen/biome/([^/]+)\\.json");
		List<Identifier> biomes = new ArrayList<>();
		for (String file : modFiles) {
			Matcher m = biome.matcher(file);
			if (m.matches())
				biomes.add(Identifier.fromNamespaceAndPath(m.group(1), m.group(2)));
		}
		return biomes;
	}

	/** The files of the mod file (folder or jar) that holds the mods.toml. */
	private static List<String> listModFile(URL toml) {
		try {
			if (toml.getProtocol().equals("jar")) {
				JarURLConnection connection = (JarURLConnection) toml.openConnection();
				return connection.getJarFile().stream().map(JarEntry::getName).toList();
			}
			Path root = Path.of(toml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				return files.filter(Files::isRegularFile).map(p -> root.relativize(p).toString().replace('\\', '/')).toList();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String read(URL url) {
		try (var in = url.openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public MinecraftServer server() {
		return server;
	}

	public ServerPlayer player() {
		return player;
	}

	/** Runs one console line: `time set N`, `tick N`, `stop`, else a command as the console; returns what it printed. */
	public List<String> run(String line) {
		int from = server.getOutput().size();
		String[] words = line.trim().split("\\s+");
		// Only a number is accepted; Minecraft's time set also takes day, noon, night and
		// midnight, which make parseLong throw here.
		if (words.length == 3 && words[0].equals("time") && words[1].equals("set")) {
			server.overworld().setOverworldClockTime(Long.parseLong(words[2]));
			server.print("Set the time to " + words[2]);
		} else if (words.length == 2 && words[0].equals("tick")) {
			for (int i = Integer.parseInt(words[1]); i > 0; i--)
				server.tickServer();
		} else if (words[0].equals("stop")) {
			// Only posts the stopping event; Minecraft's stop also saves the world and shuts the
			// server down.
			NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
		} else if (!line.isBlank()) {
			server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line.trim());
		}
		if (client)
			server.print(Minecraft.getInstance().renderFrame());
		return new ArrayList<>(server.getOutput().subList(from, server.getOutput().size()));
	}

	/** Arguments: [--client] [--world DIR] (default run/world). Reads console lines until `stop` or the end of input. */
	public static void main(String[] args) throws IOException {
		List<String> options = Arrays.asList(args);
		int world = options.indexOf("--world");
		Launcher launcher = start(Path.of(world >= 0 ? options.get(world + 1) : "run/world"), options.contains("--client"));
		launcher.server.print("Server started; Player logged in. Type `time set N`, `tick N`, a command, or `stop`.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine())
			launcher.run(line);
		launcher.run("stop");
	}
}
