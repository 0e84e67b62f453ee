// Stand-in for Minecraft's integrated server: the world, its one player, ticks, commands and player saves, written for this project's host stub.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class MinecraftServer {
    public static final UUID PLAYER_UUID = UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes(StandardCharsets.UTF_8));
    private static MinecraftServer current;

    private final Path worldDir;
    private final ServerLevel level;
    private final List<String> output = new ArrayList<>();
    private ServerPlayer player;

    public MinecraftServer(Path worldDir) {
        ModLoader.load();
        this.worldDir = worldDir;
        this.level = new ServerLevel(this::log);
        current = this;
    }

    public static MinecraftServer getServer() {
        return current;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    /** Every line the game printed, in order. */
    public List<String> getOutput() {
        return output;
    }

    public void log(String line) {
        output.add(line);
        System.out.println(line);
    }

    public void join() throws IOException {
        player = new ServerPlayer(level, PLAYER_UUID, this::respawn);
        Path file = playerFile();
        if (Files.exists(file)) {
            // The save is a Java-serialized map from attachment id to codec-encoded value,
            // restoring only attachments that have a codec, where the game reads the player's NBT
            // file.
            try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                Map<?, ?> saved = (Map<?, ?>) in.readObject();
                saved.forEach((id, value) -> restore(NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse((String) id)), value));
            } catch (ClassNotFoundException e) {
                throw new IOException(e);
            }
        }
        level.addFreshEntity(player);
        Minecraft.getInstance().player = new LocalPlayer(level, PLAYER_UUID);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    public void leave() throws IOException {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        HashMap<String, Object> saved = new HashMap<>();
        player.getAttachments().forEach((type, value) -> {
            if (type.codec() != null) saved.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), encode(type, value));
        });
        Files.createDirectories(playerFile().getParent());
        try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(playerFile()))) {
            out.writeObject(saved);
        }
        level.removeEntity(player);
        Minecraft.getInstance().setScreen(null);
        Minecraft.getInstance().player = null;
    }

    private Path playerFile() {
        return worldDir.resolve("playerdata").resolve(PLAYER_UUID + ".dat");
    }

    @SuppressWarnings("unchecked")
    private static <T> Object encode(AttachmentType<T> type, Object value) {
        return type.codec().encode((T) value);
    }

    private <T> void restore(AttachmentType<T> type, Object saved) {
        Codec<T> codec = type.codec();
        if (codec != null) player.setData(type, codec.decode(saved));
    }

    /**
     * Runs straight from the player's death with the death flag set, whereas the game respawns a
     * dead player only when the client asks.
     */
    private void respawn(ServerPlayer dead) {
        ServerPlayer respawned = new ServerPlayer(level, PLAYER_UUID, this::respawn);
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, dead, true));
        player = respawned;
        level.addFreshEntity(respawned);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned));
    }

    /** One game tick: entities move, then the player's tick events, then the client's. */
    public void tick() {
        for (Entity entity : level.getAllEntities()) {
            if (!entity.isRemoved()) entity.tick();
        }
        // Both player tick events fire after every entity has ticked, whereas the game fires Pre
        // and Post around the player's own tick.
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    /** A chat command, run as the player; a syntax error comes back as a chat line. */
    public void runCommand(String command) {
        try {
            ModLoader.getCommandDispatcher().execute(command, new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()));
        }
    }
}
