/*
 * Client-only subscriber class; its setup method has an empty body and carries no handler
 * annotation.
 */
package net.mcreator.thirtydaysaftertheapocalypse;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

@EventBusSubscriber(value = Dist.CLIENT)
public class PinkMoonClient {
    public static void clientLoad(FMLClientSetupEvent event) {
    }
}
