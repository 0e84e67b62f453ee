// Stand-in for Minecraft's ServerPlayer, written for this project's host stub.
package net.minecraft.server.level;

import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final Consumer<ServerPlayer> respawn;

    public ServerPlayer(ServerLevel level, UUID uuid, Consumer<ServerPlayer> respawn) {
        super(level, uuid);
        this.level = level;
        this.respawn = respawn;
    }

    public ServerLevel serverLevel() {
        return level;
    }

    public void sendSystemMessage(Component message) {
        level.print("[chat] " + message.getString());
    }

    /** Dies as every living entity does, then the server respawns the player. */
    @Override
    public void die(DamageSource source) {
        super.die(source);
        respawn.accept(this);
    }
}
