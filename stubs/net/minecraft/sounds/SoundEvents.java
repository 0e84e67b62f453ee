// Stand-in for Minecraft's SoundEvents, written for this project's host stub.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent GENERIC_EXPLODE = new SoundEvent(ResourceLocation.withDefaultNamespace("entity.generic.explode"));
    public static final SoundEvent CHERRY_WOOD_BUTTON_CLICK_ON = new SoundEvent(ResourceLocation.withDefaultNamespace("block.cherry_wood_button.click_on"));

    private SoundEvents() {
    }
}
