/*
 * Carries a client's chosen class to the server and applies it there. The codec sends the class as
 * its enum ordinal, and handle accepts the choice only once per player, storing it in the player's
 * attached data and answering with a full data sync.
 */
package com.valrazo.ascension.network;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public record RequestClassSelectionPayload(PlayerClass playerClass) implements CustomPacketPayload {

    /**
     * Channel id that both sides register; the client and server must agree on this exact
     * namespace and path.
     */
    public static final CustomPacketPayload.Type<RequestClassSelectionPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("dontosascension", "request_class_selection")
            );

    /**
     * The class is written as its ordinal, so the enum's constant order must be the same on client
     * and server or a different class is decoded.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestClassSelectionPayload> STREAM_CODEC =
            StreamCodec.composite(
                    StreamCodec.of(
                            (RegistryFriendlyByteBuf buf, PlayerClass value) -> buf.writeEnum(value),
                            (RegistryFriendlyByteBuf buf) -> buf.readEnum(PlayerClass.class)
                    ),
                    RequestClassSelectionPayload::playerClass,
                    RequestClassSelectionPayload::new
            );

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Both checks below return silently, so a rejected request gets no reply and the client sees
     * no change.
     */
    public static void handle(RequestClassSelectionPayload payload, ServerPlayer player) {
        PlayerRPGData rpgData = player.getData(ModPlayerAttachments.RPG_DATA);

        // Only allow selection if no class has been selected yet
        if (rpgData.getPlayerClass() != PlayerClass.NONE) {
            return; // Already selected
        }

        if (payload.playerClass() == PlayerClass.NONE) {
            return; // Invalid choice
        }

        // Set the class
        rpgData.setPlayerClass(payload.playerClass());

        // Send back to client to close the screen
        PacketDistributor.sendToPlayer(player, SyncPlayerRPGDataPayload.from(rpgData));
    }
}
