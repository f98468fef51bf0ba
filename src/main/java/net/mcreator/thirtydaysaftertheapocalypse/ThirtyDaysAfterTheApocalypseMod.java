/*
 * Builds the mod from the event bus the loader supplies. It hooks payload registration and
 * attaches the block, item, entity and tab registries to that bus. Six server-to-client payloads
 * are declared, and each carries one active flag. On receipt, the handler queues a write of that
 * flag into a matching static field, so client code sees the last value the server sent.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModBlocks;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModEntities;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModItems;
import net.mcreator.thirtydaysaftertheapocalypse.init.ThirtyDaysAfterTheApocalypseModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("thirty_days_after_the_apocalypse")
public class ThirtyDaysAfterTheApocalypseMod {
	public static final Logger LOGGER = LogManager.getLogger(ThirtyDaysAfterTheApocalypseMod.class);
	public static final String MODID = "thirty_days_after_the_apocalypse";

	public ThirtyDaysAfterTheApocalypseMod(IEventBus modEventBus) {
		modEventBus.addListener(RegisterPayloadHandlersEvent.class, this::registerNetworking);
		ThirtyDaysAfterTheApocalypseModBlocks.REGISTRY.register(modEventBus);
		ThirtyDaysAfterTheApocalypseModItems.REGISTRY.register(modEventBus);
		ThirtyDaysAfterTheApocalypseModEntities.REGISTRY.register(modEventBus);
		ThirtyDaysAfterTheApocalypseModTabs.REGISTRY.register(modEventBus);
	}

	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		// Version "1" covers all six payloads; client and server compare it on connection, so
		// raise it whenever a payload's layout changes.
		final PayloadRegistrar registrar = event.registrar("1");
		// enqueueWork moves the flag write off the network thread onto the client's main thread;
		// the next five lines repeat this pattern, each with its own payload and flag.
		registrar.playToClient(BloodMoonPayload.TYPE, BloodMoonPayload.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> BloodMoon.active = payload.active()));
		registrar.playToClient(HarvestMoonPayload.TYPE, HarvestMoonPayload.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> HarvestMoon.active = payload.active()));
		registrar.playToClient(BlueMoonPayload.TYPE, BlueMoonPayload.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> BlueMoon.active = payload.active()));
		registrar.playToClient(PinkMoonPayload.TYPE, PinkMoonPayload.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> PinkMoon.active = payload.active()));
		registrar.playToClient(PumpkinMoonPayload.TYPE, PumpkinMoonPayload.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> PumpkinMoon.active = payload.active()));
		registrar.playToClient(ToxicFogPayload.TYPE, ToxicFogPayload.STREAM_CODEC, (payload, context) -> context.enqueueWork(() -> ToxicFog.active = payload.active()));
	}
}
