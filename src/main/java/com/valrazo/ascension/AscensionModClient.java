package com.valrazo.ascension;

import com.valrazo.ascension.client.ClientEvents;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only mod entrypoint helper (runs on the physical client only).
 */
@EventBusSubscriber(modid = "dontosascension", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class AscensionModClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Register client-side event listeners that aren't auto-registered by @EventBusSubscriber.
        ClientEvents.register();
    }
}
