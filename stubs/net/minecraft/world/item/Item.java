// Stand-in for Minecraft's Item, written for this project's host stub.
package net.minecraft.world.item;

public class Item {
    public Item(Properties properties) {
    }

    public static class Properties {
    }
}
