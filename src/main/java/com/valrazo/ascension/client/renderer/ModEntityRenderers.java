/*
 * Client-only listener on the mod event bus: when NeoForge fires renderer registration, it links
 * the piercing arrow entity type to a renderer created per context.
 */
package com.valrazo.ascension.client.renderer;

import com.valrazo.ascension.registry.ModEntities;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Dist.CLIENT keeps this class from loading on a dedicated server, which lacks the renderer
 * classes.
 */
@EventBusSubscriber(modid = "dontosascension", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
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
