// Stand-in for Minecraft's ServerLevel, written for this project's host stub.
package net.minecraft.server.level;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(Consumer<String> output) {
        super(output);
    }

    public void print(String line) {
        output.accept(line);
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Prints instead of sending; the game returns how many players got the particles.
        output.accept(String.format(Locale.ROOT, "[particle] %s x%d at %.1f %.1f %.1f", type, count, x, y, z));
        return count;
    }
}
