// Stand-in for Minecraft's MobCategory, written for this project's host stub.
package net.minecraft.world.entity;

public enum MobCategory {
    MISC
}
