// Stand-in for Minecraft's Enemy (the mark of a hostile mob), written for this project's host stub.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
