/*
 * Declares the mod's six client key bindings, the Ascension menu key and five skill slot keys, in
 * one shared category. They are registered when the mod bus fires RegisterKeyMappingsEvent, after
 * which they show in the controls options and receive input. ClientEvents, ModKeyInputHandler and
 * SkillHotbarOverlay read these static fields directly to poll clicks and show bound key names.
 */
package com.valrazo.ascension.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "dontosascension", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeyMappings {
    /**
     * Translation key of the category that groups all six bindings together in the controls
     * screen.
     */
    public static final String KEY_CATEGORY = "key.categories.dontosascension";
    /**
     * Open the Ascension menu.
     * Defaults to R, but can be rebound in Options.
     */
    public static final KeyMapping OPEN_RPG_MENU = new KeyMapping(
            "key.dontosascension.open_rpg_menu",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            KEY_CATEGORY
    );

    // Hotbar skill slots (default Z, X, C, V, B)
    public static final KeyMapping SKILL_SLOT_1 = new KeyMapping(
            "key.dontosascension.skill_slot_1",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_Z,
            KEY_CATEGORY
    );

    /**
     * The second to fifth slot keys are polled as slots 1 to 4 by ModKeyInputHandler and labelled
     * in rows 2 to 5 of the skill hotbar overlay.
     */
    public static final KeyMapping SKILL_SLOT_2 = new KeyMapping(
            "key.dontosascension.skill_slot_2",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_X,
            KEY_CATEGORY
    );

    public static final KeyMapping SKILL_SLOT_3 = new KeyMapping(
            "key.dontosascension.skill_slot_3",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            KEY_CATEGORY
    );

    public static final KeyMapping SKILL_SLOT_4 = new KeyMapping(
            "key.dontosascension.skill_slot_4",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_V,
            KEY_CATEGORY
    );

    public static final KeyMapping SKILL_SLOT_5 = new KeyMapping(
            "key.dontosascension.skill_slot_5",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_B,
            KEY_CATEGORY
    );

    /**
     * Runs on the mod bus, as the class annotation selects, since RegisterKeyMappingsEvent is
     * fired there during client loading.
     */
    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        event.register(OPEN_RPG_MENU);

        // A slot key left out of this list would still be polled and labelled elsewhere but would
        // not appear in the options and would never receive a press.
        event.register(SKILL_SLOT_1);
        event.register(SKILL_SLOT_2);
        event.register(SKILL_SLOT_3);
        event.register(SKILL_SLOT_4);
        event.register(SKILL_SLOT_5);
    }
}
