// Stand-in for Minecraft's client: its player, open screen, font and options on a 480 x 270 GUI, written for this project's host stub.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    public static final int GUI_WIDTH = 480;
    public static final int GUI_HEIGHT = 270;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public Screen screen;
    public final Font font = new Font();
    public final Options options = new Options();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** One frame: the HUD, then the open screen; returns what each drew. */
    public GuiGraphics[] renderFrame(int mouseX, int mouseY) {
        GuiGraphics hud = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(hud));
        GuiGraphics screenGraphics = new GuiGraphics(GUI_WIDTH, GUI_HEIGHT);
        if (screen != null) screen.render(screenGraphics, mouseX, mouseY, 0.0F);
        return new GuiGraphics[] {hud, screenGraphics};
    }

    /** A key press goes to the open screen, or else to the key mappings. */
    public void pressKey(int keyCode) {
        if (screen != null) {
            screen.keyPressed(keyCode, 0, 0);
        } else {
            KeyMapping.click(keyCode);
        }
    }
}
