// Stand-in for Minecraft's chat Component (plain text only), written for this project's host stub.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public final class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public String getString() {
        return text;
    }

    public FormattedCharSequence getVisualOrderText() {
        return new FormattedCharSequence(text);
    }

    @Override
    public String toString() {
        // Plain text, where Minecraft prints a debug form such as literal{...}.
        return text;
    }
}
