// Stand-in for Minecraft's KeyMapping: counts presses of its key until they are consumed, written for this project's host stub.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    /** A press of a key reaches each registered mapping bound to it. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : Minecraft.getInstance().options.keyMappings) {
            if (mapping.keyCode == keyCode) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** The bound key's name: letters and digits are their own character. */
    public Component getTranslatedKeyMessage() {
        return Component.literal(String.valueOf((char) keyCode));
    }
}
