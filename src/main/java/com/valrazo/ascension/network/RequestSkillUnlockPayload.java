/*
 * Asks the server to unlock one skill, identified only by its string id.
 */
package com.valrazo.ascension.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record RequestSkillUnlockPayload(String skillId) implements CustomPacketPayload {

    public static final Type<RequestSkillUnlockPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("dontosascension", "request_skill_unlock")
    );

    /**
     * The id is the whole body, sent as a length-prefixed UTF-8 string; any text decodes here,
     * whether or not it names a known skill.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestSkillUnlockPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> buf.writeUtf(payload.skillId()),
                    buf -> new RequestSkillUnlockPayload(buf.readUtf())
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
