// Stand-in for Minecraft's Player, written for this project's host stub.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();

    protected Player(Level level, UUID uuid) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    @Override
    public float getEyeHeight() {
        // Fixed at standing height; the game lowers it when crouching.
        return 1.62F;
    }
}
