/*
 * Carries the skill tree's node definitions and the set of unlocked skill ids in one payload. Each
 * node goes out as five strings, four VarInts and a final string, and the unlocked ids follow as a
 * counted string list. The decoder reads fields in exactly the order the encoder writes them, so
 * adding or reordering a SkillNodeData field means changing both lambdas together.
 */
package com.valrazo.ascension.network;

import com.valrazo.ascension.player.skill.SkillNodeData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncSkillTreePayload(
    List<SkillNodeData> nodes,
    Set<String> unlockedSkillIds
) implements CustomPacketPayload {

  public static final CustomPacketPayload.Type<SyncSkillTreePayload> TYPE =
      new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("dontosascension", "sync_skill_tree"));

  public static final StreamCodec<RegistryFriendlyByteBuf, SyncSkillTreePayload> STREAM_CODEC =
      StreamCodec.of(
          (buf, payload) -> {
            buf.writeVarInt(payload.nodes().size());
            for (SkillNodeData node : payload.nodes()) {
              buf.writeUtf(node.skillId());
              buf.writeUtf(node.displayName());
              buf.writeUtf(node.description());
              buf.writeUtf(node.rarity());
              buf.writeUtf(node.type());
              // VarInts stay small for small non-negative numbers such as costs and levels; a
              // negative value still round-trips but always takes five bytes.
              buf.writeVarInt(node.manaCost());
              buf.writeVarInt(node.cooldownSeconds());
              buf.writeVarInt(node.durationSeconds());
              buf.writeVarInt(node.requiredLevel());
              buf.writeUtf(node.requiredSkillId());
            }
            buf.writeVarInt(payload.unlockedSkillIds().size());
            for (String id : payload.unlockedSkillIds()) {
              buf.writeUtf(id);
            }
          },
          buf -> {
            int nodeCount = buf.readVarInt();
            List<SkillNodeData> nodes = new ArrayList<>(nodeCount);
            for (int i = 0; i < nodeCount; i++) {
              // Java evaluates constructor arguments left to right, so these reads consume
              // skillId, displayName, description, rarity, type, manaCost, cooldownSeconds,
              // durationSeconds, requiredLevel and requiredSkillId in the order they were written.
              nodes.add(new SkillNodeData(
                  buf.readUtf(),
                  buf.readUtf(),
                  buf.readUtf(),
                  buf.readUtf(),
                  buf.readUtf(),
                  buf.readVarInt(),
                  buf.readVarInt(),
                  buf.readVarInt(),
                  buf.readVarInt(),
                  buf.readUtf()
              ));
            }
            int unlockedCount = buf.readVarInt();
            // Decoding into a HashSet collapses duplicate ids and does not keep the sender's
            // iteration order.
            Set<String> unlocked = new HashSet<>(unlockedCount);
            for (int i = 0; i < unlockedCount; i++) {
              unlocked.add(buf.readUtf());
            }
            return new SyncSkillTreePayload(nodes, unlocked);
          }
      );

  @Override
  public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
    return TYPE;
  }
}
