package com.valrazo.ascension;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * One launcher run on a world folder: the console commands a player types, and what came back.
 */
final class Session implements AutoCloseable {
    final Main game;
    final MinecraftServer server;

    Session(Path world) throws IOException {
        game = new Main(world);
        server = game.server();
    }

    /** Runs console commands and returns the lines they printed, one per line. */
    String run(String... commands) {
        // Output size is taken before running, so only the lines printed by these commands come
        // back.
        int from = server.getOutput().size();
        for (String command : commands) {
            game.command(command);
        }
        return String.join("\n", server.getOutput().subList(from, server.getOutput().size()));
    }

    ServerPlayer player() {
        return server.getPlayer();
    }

    PlayerRPGData data() {
        return player().getData(ModPlayerAttachments.RPG_DATA);
    }

    /** Spawns a mob and returns it. */
    LivingEntity spawn(String type, double x, double y, double z) {
        run("spawn " + type + " " + x + " " + y + " " + z);
        List<Entity> entities = server.getLevel().getAllEntities();
        // Relies on the newly spawned mob being the last entity in the level's list.
        return (LivingEntity) entities.get(entities.size() - 1);
    }

    /** A hit is random: it lands as it is or as a critical hit. */
    static void assertHit(double damage, double criticalMultiplier, double lost) {
        // The 1e-3 tolerance absorbs float rounding in health. A criticalMultiplier of 0 stands
        // for a dodged hit.
        assertTrue(Math.abs(lost - damage) < 1e-3 || Math.abs(lost - damage * criticalMultiplier) < 1e-3,
                "lost " + lost + ", expected " + damage + " or " + damage * criticalMultiplier);
    }

    @Override
    public void close() throws IOException {
        // Quitting saves the world, so a later Session on the same folder loads this player's
        // data.
        game.quit();
    }
}
