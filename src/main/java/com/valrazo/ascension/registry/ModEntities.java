/*
 * Collects the mod's entity types in a deferred register under the dontosascension namespace.
 * register must be called with the mod event bus so that the deferred entries are created when
 * registration runs, and PIERCING_ARROW resolves only after that.
 */
package com.valrazo.ascension.registry;

import com.valrazo.ascension.projectiles.PiercingArrow;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "dontosascension");

    /**
     * The hitbox is 0.5 by 0.5 blocks, the tracking range of 4 is in chunks, and the update
     * interval of 20 ticks sends position updates about once a second; the build id becomes
     * "dontosascension:piercing_arrow".
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PiercingArrow>> PIERCING_ARROW =
            ENTITIES.register("piercing_arrow", () -> EntityType.Builder.of(PiercingArrow::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F)
                    .clientTrackingRange(4)
                    .updateInterval(20)
                    .build(ResourceLocation.fromNamespaceAndPath("dontosascension", "piercing_arrow").toString()));



    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
