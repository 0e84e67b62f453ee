/*
 * Arrow variant that keeps all vanilla Arrow behaviour. Its two constructors forward to Arrow: one
 * takes an entity type and level for type-based spawning, the other places the arrow at
 * coordinates with its pickup stack and firing weapon.
 */
package com.valrazo.ascension.projectiles;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ArcherArrow extends Arrow {
    public ArcherArrow(EntityType<? extends Arrow> type, Level level) {super(type, level);}

    public ArcherArrow(Level level, double x, double y, double z, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        super(level, x, y, z, pickupItemStack, firedFromWeapon);
    }

    /**
     * Overrides Arrow's default pickup item with the empty stack rather than an arrow item.
     */
    protected ItemStack getDefaultPickupItem() {

        return ItemStack.EMPTY;
    }
}
