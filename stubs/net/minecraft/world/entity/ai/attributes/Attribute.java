// Stand-in for Minecraft's Attribute, written for this project's host stub.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
