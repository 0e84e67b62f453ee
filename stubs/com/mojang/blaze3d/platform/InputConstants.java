// Stand-in for Mojang's blaze3d InputConstants, written for this project's host stub.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM,
        MOUSE
    }
}
