package com.valrazo.ascension.client.renderer;

import com.valrazo.ascension.registry.ModEntities;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public class ModEntityRenderers {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Use an arrow renderer so Piercing Arrows look like vanilla arrows.
        event.registerEntityRenderer(
                ModEntities.PIERCING_ARROW.get(),
                PiercingArrowRenderer::new
        );
    }
}
