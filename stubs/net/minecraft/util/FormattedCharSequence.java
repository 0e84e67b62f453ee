// Stand-in for Minecraft's FormattedCharSequence (one laid-out line of text), written for this project's host stub.
package net.minecraft.util;

public record FormattedCharSequence(String text) {
}
