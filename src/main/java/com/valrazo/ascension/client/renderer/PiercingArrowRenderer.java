/*
 * Draws piercing arrows with the vanilla arrow model; ArrowRenderer does all drawing and asks this
 * class only which texture to bind.
 */
package com.valrazo.ascension.client.renderer;

import com.valrazo.ascension.projectiles.PiercingArrow;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class PiercingArrowRenderer extends ArrowRenderer<PiercingArrow> {
    // Vanilla arrow texture
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/projectiles/arrow.png");

    /**
     * The context comes from the registration factory and passes straight to ArrowRenderer.
     */
    public PiercingArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Ignores the entity, so every piercing arrow shares one texture.
     */
    @Override
    public ResourceLocation getTextureLocation(PiercingArrow entity) {
        return TEXTURE;
    }
}
