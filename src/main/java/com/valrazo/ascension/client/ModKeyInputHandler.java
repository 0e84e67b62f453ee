/*
 * Each client tick after the game update, turns presses of the five skill slot keys into
 * UseSkillPayload packets sent to the server, using zero-based slots 0 to 4. Several slot keys can
 * fire in the same tick.
 */
package com.valrazo.ascension.client;

import com.valrazo.ascension.network.ModNetworking;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "dontosascension", value = Dist.CLIENT)
public class ModKeyInputHandler {

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        // This check comes before any consumeClick, so no skill key presses are read while no
        // player exists.
        if (mc.player == null) return;

        // consumeClick takes a single queued press, so a key pressed twice within one tick sends
        // its second packet on the following tick.
        if (ModKeyMappings.SKILL_SLOT_1.consumeClick()) sendSkillSlot(0);
        if (ModKeyMappings.SKILL_SLOT_2.consumeClick()) sendSkillSlot(1);
        if (ModKeyMappings.SKILL_SLOT_3.consumeClick()) sendSkillSlot(2);
        if (ModKeyMappings.SKILL_SLOT_4.consumeClick()) sendSkillSlot(3);
        if (ModKeyMappings.SKILL_SLOT_5.consumeClick()) sendSkillSlot(4);
    }

    /**
     * The slot index is zero-based, one less than the number in the key mapping name.
     */
    private static void sendSkillSlot(int slot) {
        PacketDistributor.sendToServer(new ModNetworking.UseSkillPayload(slot));
    }
}
