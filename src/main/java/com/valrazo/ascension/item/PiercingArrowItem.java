/*
 * Declares an item type built with default item properties and no added behaviour.
 */
package com.valrazo.ascension.item;

import net.minecraft.world.item.Item;

public class PiercingArrowItem extends Item {
    public PiercingArrowItem() {
        super(new Item.Properties());
    }
}
