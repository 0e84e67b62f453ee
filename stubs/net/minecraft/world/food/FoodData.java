// Stand-in for Minecraft's FoodData (a full bar that never drains), written for this project's host stub.
package net.minecraft.world.food;

public class FoodData {
    public int getFoodLevel() {
        return 20;
    }
}
