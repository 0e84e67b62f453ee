/*
 * Client-side glue for the RPG systems. register() is called from client setup and adds the skill
 * hotbar overlay to the game event bus. onRPGDataSync applies each synced RPG payload to client
 * state, keeping the class selection screen open while the player has no class. onClientTick opens
 * the Ascension menu when its key is pressed and no other screen is open.
 */
package com.valrazo.ascension.client;

import com.valrazo.ascension.client.overlay.SkillHotbarOverlay;
import com.valrazo.ascension.client.screen.AscensionScreen;
import com.valrazo.ascension.client.screen.ClassSelectionScreen;
import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.player.ClientPlayerRPGData;
import com.valrazo.ascension.player.PlayerClass;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

@EventBusSubscriber(modid = "dontosascension", value = Dist.CLIENT)
public class ClientEvents {

    /**
     * Programmatically registers client-only listener classes that have
     * {@link SubscribeEvent} methods but no {@link EventBusSubscriber} annotation.
     */
    public static void register() {
        // SkillHotbarOverlay lacks an EventBusSubscriber annotation, so registering the class here
        // is what makes its static render listener fire.
        NeoForge.EVENT_BUS.register(SkillHotbarOverlay.class);
    }

    /**
     * Client side of the RPG data sync: stores it and opens or closes the class selection screen.
     */
    public static void onRPGDataSync(SyncPlayerRPGDataPayload payload) {
        // Stores the payload before touching screens so that anything reading ClientPlayerRPGData,
        // such as the HUD overlays, sees the new data.
        ClientPlayerRPGData.set(payload);
        Minecraft minecraft = Minecraft.getInstance();
        if (payload.playerClass() == PlayerClass.NONE) {
            // The instanceof check keeps an already open selection screen instead of replacing it
            // with a fresh one on every sync.
            if (!(minecraft.screen instanceof ClassSelectionScreen)) {
                minecraft.setScreen(new ClassSelectionScreen());
            }
        } else {
            // Only the class selection screen is closed once a class exists; any other open screen
            // is left alone.
            if (minecraft.screen instanceof ClassSelectionScreen) {
                minecraft.setScreen(null);
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();

        // consumeClick runs before the screen check, so a press made while a screen is open is
        // still taken from the queue and dropped.
        if (ModKeyMappings.OPEN_RPG_MENU.consumeClick() && mc.screen == null) {
            mc.setScreen(new AscensionScreen());
        }
    }
}
