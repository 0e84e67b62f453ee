// Stand-in for Minecraft's SimpleParticleType, written for this project's host stub.
package net.minecraft.core.particles;

public record SimpleParticleType(String id) implements ParticleOptions {
    @Override
    public String toString() {
        // Gives the namespaced id, whereas Minecraft's particle types keep Object's toString.
        return "minecraft:" + id;
    }
}
