// Stand-in for Minecraft's SoundEvent, written for this project's host stub.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
}
