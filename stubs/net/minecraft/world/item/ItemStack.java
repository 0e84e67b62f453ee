// Stand-in for Minecraft's ItemStack, written for this project's host stub.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean is(Item other) {
        return item == other;
    }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }
}
