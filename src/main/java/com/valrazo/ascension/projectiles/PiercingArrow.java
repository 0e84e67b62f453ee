/*
 * Minimal AbstractArrow subclass built from an entity type and level; ModEntities uses its
 * constructor as the factory for the piercing_arrow type.
 */
package com.valrazo.ascension.projectiles;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PiercingArrow extends AbstractArrow {

    public PiercingArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return ItemStack.EMPTY;
    }
}
