/*
 * Builds snapshots of one player's skill state and sends them to that player alone. The tree sync
 * turns each node of the player's current class tree into a SkillNodeData and pairs the list with
 * the unlocked ids. The loadout sync sends a copy of the slot list. Both read the RPG data
 * attachment at call time, so they should be sent after the data has changed.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.network.SyncSkillLoadoutPayload;
import com.valrazo.ascension.network.SyncSkillTreePayload;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.skill.classes.ClassSkillTrees;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;

public final class SkillSyncUtil {

    private SkillSyncUtil() {
    }

    public static void sendSkillTreeSync(final ServerPlayer player) {
        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        final ClassSkillTree tree =
                ClassSkillTrees.getTree(data.getPlayerClass());

        final List<SkillNodeData> nodes = new ArrayList<>();

        // With no tree for the player's class, an empty node list is still sent along with the
        // unlocked set.
        if (tree != null) {
            for (final SkillNode node : tree.getNodes()) {
                final Skill skill = node.getSkill();
                final String requiredSkillId =
                        node.getRequiredSkillId();

                // Rarity and type go across as enum names, and cooldown and duration are cast to
                // int, truncating toward zero (2.5 becomes 2). A null prerequisite is sent as "",
                // which SkillNodeData.hasPrerequisite reads as none.
                nodes.add(new SkillNodeData(
                        skill.getId(),
                        skill.getDisplayName(),
                        skill.getDescription(),
                        skill.getSkillRarity().name(),
                        skill.getSkillType().name(),
                        skill.getManaCost(),
                        (int) skill.getCooldown(),
                        (int) skill.getDuration(),
                        node.getRequiredLevel(),
                        requiredSkillId == null
                                ? ""
                                : requiredSkillId
                ));
            }
        }

        // Set.copyOf gives an immutable snapshot and throws NullPointerException if the set
        // contains a null.
        final Set<String> unlocked =
                Set.copyOf(data.getUnlockedSkills());

        PacketDistributor.sendToPlayer(
                player,
                new SyncSkillTreePayload(
                        nodes,
                        unlocked
                )
        );
    }

    public static void sendSkillLoadoutSync(final ServerPlayer player) {
        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        final List<String> loadout =
                data.getLoadOut();

        // The payload gets its own ArrayList copy, so it does not share the live loadout list.
        PacketDistributor.sendToPlayer(
                player,
                new SyncSkillLoadoutPayload(
                        new ArrayList<>(loadout)
                )
        );
    }
}
