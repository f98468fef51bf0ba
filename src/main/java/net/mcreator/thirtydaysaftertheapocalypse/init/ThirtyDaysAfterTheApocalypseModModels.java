/*
 * Registers the geometry of three custom entity models with the client so renderers can bake them.
 * When the layer-definition event fires on the client, each model's layer location is paired with
 * its createBodyLayer factory. A renderer asking for a location not registered here finds no baked
 * layer.
 */
package net.mcreator.thirtydaysaftertheapocalypse.init;

import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelFox;
import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelSheep;
import net.mcreator.thirtydaysaftertheapocalypse.client.model.ModelWolf;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class ThirtyDaysAfterTheApocalypseModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelSheep.LAYER_LOCATION, ModelSheep::createBodyLayer);
		event.registerLayerDefinition(ModelFox.LAYER_LOCATION, ModelFox::createBodyLayer);
		event.registerLayerDefinition(ModelWolf.LAYER_LOCATION, ModelWolf::createBodyLayer);
	}
}
