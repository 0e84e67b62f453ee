// Stand-in for Minecraft's DamageSource, written for this project's host stub.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String type, Entity getEntity) {
}
