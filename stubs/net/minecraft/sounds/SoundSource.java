// Stand-in for Minecraft's SoundSource, written for this project's host stub.
package net.minecraft.sounds;

public enum SoundSource {
    NEUTRAL,
    PLAYERS
}
