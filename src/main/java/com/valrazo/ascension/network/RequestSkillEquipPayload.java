/*
 * Asks the server to put a skill, named by its string id, into a numbered loadout slot.
 */
package com.valrazo.ascension.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestSkillEquipPayload(int slotIndex, String skillId) implements CustomPacketPayload {

    public static final Type<RequestSkillEquipPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("dontosascension", "request_skill_equip")
    );

    public static final StreamCodec<RegistryFriendlyByteBuf, RequestSkillEquipPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        // Slot index goes first as a varint, then the id as a length-prefixed
                        // UTF-8 string; the reader below takes them in this same order, so the two
                        // must change together.
                        buf.writeVarInt(payload.slotIndex());
                        buf.writeUtf(payload.skillId());
                    },
                    buf -> new RequestSkillEquipPayload(buf.readVarInt(), buf.readUtf())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
