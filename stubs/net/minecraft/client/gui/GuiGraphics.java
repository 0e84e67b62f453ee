// Stand-in for Minecraft's GuiGraphics: records the text drawn, with its position, inside the scissor box, written for this project's host stub.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    private final int width;
    private final int height;
    private final List<Text> texts = new ArrayList<>();
    private int[] scissor;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public record Text(int x, int y, String text) {
    }

    public List<Text> texts() {
        return texts;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    /**
     * Draws nothing here, unlike Minecraft, which fills the rectangle with the colour;
     * fillGradient is empty too.
     */
    public void fill(int x1, int y1, int x2, int y2, int color) {
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /**
     * Each box replaces the last and disableScissor clears it, unlike Minecraft, which keeps a
     * stack of nested boxes and pops one per disable.
     */
    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void disableScissor() {
        scissor = null;
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, false);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        int right = x + font.width(text);
        boolean visible = scissor == null
                || (right > scissor[0] && x < scissor[2] && y + font.lineHeight > scissor[1] && y < scissor[3]);
        if (visible) texts.add(new Text(x, y, text));
        return right;
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getString(), x, y, color, false);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text.text(), x, y, color, false);
    }

    public void drawCenteredString(Font font, String text, int centerX, int y, int color) {
        drawString(font, text, centerX - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        drawCenteredString(font, text.getString(), centerX, y, color);
    }
}
