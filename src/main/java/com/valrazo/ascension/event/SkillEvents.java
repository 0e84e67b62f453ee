/*
 * Drives per-tick skill work for server players. For a player whose class is not NONE, every skill
 * in that class's tree that the player does not yet own is passed to
 * SkillManager.unlockSkillFromTree. SkillManager.tick then runs for every server player regardless
 * of class. On logout, the player is handed to SkillManager.handleLogout.
 */
package com.valrazo.ascension.event;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.Skill;
import com.valrazo.ascension.player.skill.SkillManager;
import com.valrazo.ascension.player.skill.SkillNode;
import com.valrazo.ascension.player.skill.classes.ClassSkillTrees;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class SkillEvents {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        // The unlock scan repeats on every tick over all unowned nodes; whether a skill actually
        // unlocks is decided inside unlockSkillFromTree.
        if (data.getPlayerClass() != PlayerClass.NONE) {
            checkUnlockableClassSkills(player);
        }

        SkillManager.tick(player);
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        SkillManager.handleLogout(player);
    }

    /**
     * Tries to unlock every skill of the player's class tree
     * that the player doesn't have yet.
     */
    private static void checkUnlockableClassSkills(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        ClassSkillTree tree = ClassSkillTrees.getTree(data.getPlayerClass());
        // When getTree returns null the scan ends with nothing attempted.
        if (tree == null) return;

        for (SkillNode node : tree.getNodes()) {
            Skill skill = node.getSkill();
            // Skills already held are skipped by id, so later ticks stop retrying them once
            // unlocked.
            if (data.hasSkill(skill.getId())) continue;

            SkillManager.unlockSkillFromTree(player, skill.getId());
        }
    }
}
