// Stand-in for Minecraft's ParticleOptions, written for this project's host stub.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
