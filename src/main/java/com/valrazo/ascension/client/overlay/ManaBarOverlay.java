/*
 * Draws a mana bar after the HUD renders each frame, anchored to the bottom-right of the scaled
 * GUI and fed by the last synced RPG payload. onRenderGui skips frames with no player or no synced
 * data. drawManaBar then lays out a border, a background, a fill proportional to mana and centred
 * "mana / max" text, using formatMana to print whole values without decimals.
 */
package com.valrazo.ascension.client.overlay;

import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.player.ClientPlayerRPGData;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/**
 * Simple HUD overlay that renders the player's current mana in the bottom-right corner.
 */
@EventBusSubscriber(modid = "dontosascension", value = Dist.CLIENT)
public final class ManaBarOverlay {

    /**
     * Sizes and offsets are in scaled GUI pixels; the bar sits 10 from the right edge and 45 above
     * the bottom.
     */
    private static final int BAR_WIDTH = 140;
    private static final int BAR_HEIGHT = 12;
    private static final int RIGHT_OFFSET = 10;
    private static final int BOTTOM_OFFSET = 45;

    /**
     * Colours are ARGB with full alpha, as GuiGraphics fill and drawString expect.
     */
    private static final int BACKGROUND = 0xFF15151C;
    private static final int BORDER = 0xFF55556A;
    private static final int MANA_COLOR = 0xFF7C3AED;
    private static final int MANA_HIGHLIGHT = 0xFF9F67FF;
    private static final int TEXT = 0xFFFFFFFF;

    private ManaBarOverlay() {
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) {
            return;
        }

        // Null until the first RPG sync arrives, so nothing is drawn before then.
        SyncPlayerRPGDataPayload data = ClientPlayerRPGData.get();
        if (data == null) {
            return;
        }

        drawManaBar(event.getGuiGraphics(), data);
    }

    private static void drawManaBar(GuiGraphics guiGraphics, SyncPlayerRPGDataPayload data) {
        float mana = data.mana();
        float maxMana = data.maxMana();

        // Skips the bar when max mana is zero or negative, which also avoids dividing by zero
        // below.
        if (maxMana <= 0) {
            return;
        }

        // Clamps to 0..1 so overfull or negative mana never draws past the bar; for example 150 of
        // 100 gives 1.0.
        float percentage = Math.max(0.0F, Math.min(1.0F, mana / maxMana));

        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();

        // For a 480 by 270 GUI this gives x = 480 - 140 - 10 = 330 and y = 270 - 12 - 45 = 213.
        int x = screenWidth - BAR_WIDTH - RIGHT_OFFSET;
        int y = screenHeight - BAR_HEIGHT - BOTTOM_OFFSET;

        // Outer border
        guiGraphics.fill(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, BORDER);
        // Background
        guiGraphics.fill(x, y, x + BAR_WIDTH, y + BAR_HEIGHT, BACKGROUND);

        // Mana fill
        int manaWidth = (int) (BAR_WIDTH * percentage);
        // The width is truncated, so very low mana such as 1 of 200 (140 * 0.005 = 0.7) draws no
        // fill; the gradient runs from highlight at the top to base colour at the bottom.
        if (manaWidth > 0) {
            guiGraphics.fillGradient(x, y, x + manaWidth, y + BAR_HEIGHT, MANA_HIGHLIGHT, MANA_COLOR);
        }

        // Text value
        String manaText = formatMana(mana) + " / " + formatMana(maxMana);
        int textWidth = Minecraft.getInstance().font.width(manaText);
        // Centres the text in the bar; text wider than 140 gives a negative offset and spills past
        // both edges.
        int textX = x + (BAR_WIDTH - textWidth) / 2;
        int textY = y + 2;

        // The black copy one pixel down and right is drawn first so the white text on top reads as
        // having a shadow.
        guiGraphics.drawString(Minecraft.getInstance().font,
                Component.literal(manaText),
                textX + 1,
                textY + 1,
                0xFF000000);
        guiGraphics.drawString(Minecraft.getInstance().font,
                Component.literal(manaText),
                textX,
                textY,
                TEXT);
    }

    private static String formatMana(float mana) {
        // Whole values print as integers, e.g. 25.0 gives "25", while 25.37 gives "25.4";
        // String.format uses the default locale, so the decimal separator may be a comma.
        if (mana == (int) mana) {
            return String.valueOf((int) mana);
        }
        return String.format("%.1f", mana);
    }
}
