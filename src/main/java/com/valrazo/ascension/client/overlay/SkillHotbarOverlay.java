/*
 * Lists the skill loadout as text in the top-left corner after the HUD renders: a "Skills" title,
 * then one row per slot showing the slot key's current binding and a readable skill name, or
 * "Empty" in gray. Skill ids come from ClientSkillLoadoutData, and key names are read from
 * ModKeyMappings on every frame, so rebinding shows at once. The class draws only after being
 * registered on the game bus, which ClientEvents.register does.
 */
package com.valrazo.ascension.client.overlay;

import com.valrazo.ascension.client.ModKeyMappings;
import com.valrazo.ascension.player.skill.ClientSkillLoadoutData;
import com.valrazo.ascension.player.skill.SkillManager;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

public class SkillHotbarOverlay {

    /**
     * GUI pixel positions; the title sits at START_Y and each slot row is LINE_HEIGHT further
     * down.
     */
    private static final int START_X = 10;
    private static final int START_Y = 10;
    private static final int LINE_HEIGHT = 12;
    private static final int TEXT = 0xFFFFFFFF;
    private static final int TEXT_GRAY = 0xFFAAAAAA;
    private static final int ACCENT = 0xFF8B5CF6;

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        // Don't draw while the HUD is hidden
        if (mc.options.hideGui) return;

        drawSkillList(event.getGuiGraphics());
    }

    private static void drawSkillList(GuiGraphics g) {
        Minecraft mc = Minecraft.getInstance();
        List<String> skills = ClientSkillLoadoutData.get();

        // Title
        g.drawString(mc.font, Component.literal("Skills"), START_X, START_Y, ACCENT, true);

        // Loops over the fixed slot count rather than the list size, so a short list pads with
        // "Empty" rows and extra entries are not shown.
        for (int i = 0; i < SkillManager.SLOT_COUNT; i++) {
            String id = i < skills.size() ? skills.get(i) : "";
            boolean empty = (id == null || id.isEmpty());

            String key = getKeyName(i);
            String name = empty ? "Empty" : formatSkillName(id);

            String line = "[" + key + "] " + name;

            // Row i is drawn at START_Y + 12 * (i + 1), so slot 0 lands at y = 22, just below the
            // title at y = 10.
            g.drawString(
                    mc.font,
                    Component.literal(line),
                    START_X,
                    START_Y + LINE_HEIGHT * (i + 1),
                    empty ? TEXT_GRAY : TEXT,
                    true
            );
        }
    }

    /**
     * Indices outside 0 to 4 give an empty string, which would render as a "[] " label if the slot
     * count exceeds five.
     */
    private static String getKeyName(int slotIndex) {
        return switch (slotIndex) {
            case 0 -> ModKeyMappings.SKILL_SLOT_1.getTranslatedKeyMessage().getString();
            case 1 -> ModKeyMappings.SKILL_SLOT_2.getTranslatedKeyMessage().getString();
            case 2 -> ModKeyMappings.SKILL_SLOT_3.getTranslatedKeyMessage().getString();
            case 3 -> ModKeyMappings.SKILL_SLOT_4.getTranslatedKeyMessage().getString();
            case 4 -> ModKeyMappings.SKILL_SLOT_5.getTranslatedKeyMessage().getString();
            default -> "";
        };
    }

    /**
     * For example "FIRE_BALL" is lowercased to "fire ball" and becomes "Fire Ball"; lowercasing
     * uses the default locale.
     */
    private static String formatSkillName(String idOrName) {
        if (idOrName == null || idOrName.isEmpty()) return "Empty";

        // Convert "something_like_this" -> "Something Like This"
        String s = idOrName.toLowerCase().replace('_', ' ');
        StringBuilder out = new StringBuilder();
        boolean cap = true;
        for (char c : s.toCharArray()) {
            // Every space turns capitalization back on, so repeated underscores keep several
            // spaces and the next letter after them is still capitalized.
            if (c == ' ') {
                out.append(' ');
                cap = true;
            } else if (cap) {
                out.append(Character.toUpperCase(c));
                cap = false;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
