/*
 * Asks the server to reset the skill loadout; the request has no fields.
 */
package com.valrazo.ascension.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestSkillLoadoutResetPayload() implements CustomPacketPayload {

    public static final Type<RequestSkillLoadoutResetPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("dontosascension", "request_skill_loadout_reset")
    );

    /**
     * A unit codec writes no bytes and decodes to this one shared instance; encoding needs the
     * value to equal it, which always holds because every instance of this empty record is equal.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestSkillLoadoutResetPayload> STREAM_CODEC =
            StreamCodec.unit(new RequestSkillLoadoutResetPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
