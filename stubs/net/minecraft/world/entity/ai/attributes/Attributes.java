// Stand-in for Minecraft's Attributes, written for this project's host stub.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("generic.max_health", 20.0);
    public static final Attribute MOVEMENT_SPEED = new Attribute("generic.movement_speed", 0.1);
    public static final Attribute ATTACK_SPEED = new Attribute("generic.attack_speed", 4.0);

    private Attributes() {
    }
}
