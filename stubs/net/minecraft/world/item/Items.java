// Stand-in for Minecraft's Items (the few the mod and the console use), written for this project's host stub.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item BOW = register("bow");
    public static final Item CROSSBOW = register("crossbow");

    private Items() {
    }

    private static Item register(String id) {
        return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(id), new Item(new Item.Properties()));
    }
}
