/*
 * Client-side holder class whose only method, clientLoad, takes the client setup event and does
 * nothing.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(Dist.CLIENT)
public class HarvestMoonClient {

    public static void clientLoad(FMLClientSetupEvent event) {
    }
}
