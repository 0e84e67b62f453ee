/*
 * Carries a snapshot of a player's level, experience, stat points, six stats, mana and class from
 * the server to the client. from copies the values out of the stored data, the codec writes the
 * thirteen fields in a fixed order and reads them back in that same order, and playerClass turns
 * the sent class name back into the enum. The class selection handler sends this after a class is
 * accepted.
 */
package com.valrazo.ascension.network;

import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncPlayerRPGDataPayload(
        int level,
        int experience,
        int experienceNeeded,
        int statPoints,
        int vitality,
        int defense,
        int strength,
        int agility,
        int intelligence,
        int senses,
        float mana,
        float maxMana,
        String playerClassId
) implements CustomPacketPayload {

    public static final CustomPacketPayload.Type<SyncPlayerRPGDataPayload> TYPE =
            new CustomPacketPayload.Type<>(
                    ResourceLocation.fromNamespaceAndPath("dontosascension", "sync_rpg_data")
            );

    /**
     * Ten ints go as varints, then two floats as four bytes each, then the class name as a string;
     * a field added or moved in one lambda must be mirrored in the other, since nothing else marks
     * where a field starts. Negative ints still encode but take five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SyncPlayerRPGDataPayload> STREAM_CODEC =
            StreamCodec.of(
                    (buf, payload) -> {
                        buf.writeVarInt(payload.level());
                        buf.writeVarInt(payload.experience());
                        buf.writeVarInt(payload.experienceNeeded());
                        buf.writeVarInt(payload.statPoints());
                        buf.writeVarInt(payload.vitality());
                        buf.writeVarInt(payload.defense());
                        buf.writeVarInt(payload.strength());
                        buf.writeVarInt(payload.agility());
                        buf.writeVarInt(payload.intelligence());
                        buf.writeVarInt(payload.senses());
                        buf.writeFloat(payload.mana());
                        buf.writeFloat(payload.maxMana());
                        buf.writeUtf(payload.playerClassId());
                    },
                    buf -> new SyncPlayerRPGDataPayload(
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readVarInt(),
                            buf.readFloat(),
                            buf.readFloat(),
                            buf.readUtf()
                    )
            );

    /**
     * The class is sent by enum name rather than ordinal, so reordering the class constants
     * doesn't change this payload, unlike the class selection request.
     */
    public static SyncPlayerRPGDataPayload from(PlayerRPGData data) {
        return new SyncPlayerRPGDataPayload(
                data.getLevel(),
                data.getExperience(),
                data.getExperienceNeeded(),
                data.getStatPoints(),
                data.getVitality(),
                data.getDefense(),
                data.getStrength(),
                data.getAgility(),
                data.getIntelligence(),
                data.getSenses(),
                data.getMana(),
                data.getMaxMana(),
                data.getPlayerClass().name()
        );
    }

    /**
     * valueOf throws IllegalArgumentException when the name has no matching constant, for example
     * if the server knows a class the client's enum lacks; the enum is looked up on each call, not
     * stored.
     */
    public PlayerClass playerClass() {
        return PlayerClass.valueOf(playerClassId);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
