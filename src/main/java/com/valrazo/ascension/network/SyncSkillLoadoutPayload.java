/*
 * Carries a player's skill loadout as an ordered list of strings. The encoder writes a VarInt
 * count followed by each string in list order, and the decoder reads that count and then exactly
 * that many strings, so slot order survives the trip.
 */
package com.valrazo.ascension.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncSkillLoadoutPayload(List<String> slots)
    implements CustomPacketPayload {

  public static final Type<SyncSkillLoadoutPayload> TYPE =
      new Type<>(ResourceLocation.fromNamespaceAndPath("dontosascension", "sync_skill_loadout"));

  public static final StreamCodec<RegistryFriendlyByteBuf, SyncSkillLoadoutPayload> STREAM_CODEC =
      StreamCodec.of(
          (buf, payload) -> {
            buf.writeVarInt(payload.slots.size());
            for (String slot : payload.slots) {
              buf.writeUtf(slot);
            }
          },
          buf -> {
            int size = buf.readVarInt();
            // The list is presized from the received count; an empty loadout travels as a single
            // zero count and decodes to an empty list.
            List<String> slots = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
              slots.add(buf.readUtf());
            }
            return new SyncSkillLoadoutPayload(slots);
          }
      );

  @Override
  public Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
