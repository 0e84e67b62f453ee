/*
 * Asks the server to raise one of six stats, chosen from the nested enum.
 */
package com.valrazo.ascension.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestStatIncreasePayload(RequestStatIncreasePayload.Stat stat) implements CustomPacketPayload {

    /**
     * Constants travel as ordinals, so their order must match on both sides; for example STRENGTH
     * is sent as 1, and moving it would make a peer with the old order read a different stat.
     */
    public enum Stat {
        VITALITY,
        STRENGTH,
        DEFENSE,
        AGILITY,
        INTELLIGENCE,
        SENSES
    }

    public static final Type<RequestStatIncreasePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("dontosascension", "request_stat_increase")
    );

    /**
     * The enum is the only field, so each request body is a single varint.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestStatIncreasePayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeEnum(payload.stat()),
                    buf -> new RequestStatIncreasePayload(buf.readEnum(Stat.class))
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
