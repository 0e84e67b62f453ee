// Stand-in for Minecraft's EntityRenderers: the renderer registered for each entity type, written for this project's host stub.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRenderer<?>> RENDERERS = new HashMap<>();

    private EntityRenderers() {
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        RENDERERS.put(type, provider.create(new EntityRendererProvider.Context()));
    }

    /** The texture the entity's renderer gives, or null when its type has no renderer. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> ResourceLocation getTexture(T entity) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) RENDERERS.get(entity.getType());
        return renderer == null ? null : renderer.getTextureLocation(entity);
    }
}
