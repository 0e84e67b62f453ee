package com.valrazo.ascension.client;

import com.valrazo.ascension.client.overlay.SkillHotbarOverlay;
import com.valrazo.ascension.client.screen.AscensionScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(modid = "dontosascension")
public class ClientEvents {

    /**
     * Programmatically registers client-only listener classes that have
     * {@link SubscribeEvent} methods but no {@link EventBusSubscriber} annotation.
     */
    public static void register() {
        NeoForge.EVENT_BUS.register(SkillHotbarOverlay.class);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        if (ModKeyMappings.OPEN_RPG_MENU.consumeClick() && mc.screen == null) {
            mc.setScreen(new AscensionScreen());
        }
    }
}
