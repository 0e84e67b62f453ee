/*
 * Static entry point for a player's skills: registry lookups, unlocking, casting, the five-slot
 * loadout and per-tick upkeep, all working on three per-player attachments (RPG data, cooldowns,
 * active-skill timers) plus the shared SkillRegistry. Casting runs useLoadoutSkill into useSkill,
 * which validates the request, calls Skill.activate, and only then charges mana, starts the
 * duration timer and cooldown, and syncs RPG data. Each call to tick counts cooldowns down,
 * applies unlocked passives not yet active, and counts down active timers, calling deactivate when
 * one runs out. Unlock and reset paths push SkillSyncUtil packets so the client's tree and loadout
 * views follow the server.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.event.PlayerStatEvents;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.skill.classes.ClassSkillTrees;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class SkillManager {
    // Public constants
    public static final int SLOT_COUNT = 5;

    private SkillManager() {}

    /**
     * Null or blank ids short-circuit to null instead of reaching the registry.
     */
    public static Skill getSkill(final String skillId) {
        if (skillId == null || skillId.isBlank()) {
            return null;
        }
        return SkillRegistry.get(skillId);
    }

    public static boolean hasSkillDefinition(final String skillId) {
        if (skillId == null || skillId.isBlank()) {
            return false;
        }
        return SkillRegistry.contains(skillId);
    }

    public static Map<String, Skill> getSkills() {
        return SkillRegistry.getAll();
    }

    /**
     * Checks only the player's unlocked set; it does not confirm the id still exists in the
     * registry.
     */
    public static boolean playerHasSkill(
            final ServerPlayer player,
            final String skillId
    ) {
        if (player == null) {
            return false;
        }

        if (skillId == null || skillId.isBlank()) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        return data.hasSkill(skillId);
    }

    /**
     * Returns false for an unknown id, an id already unlocked, or when PlayerRPGData.unlockSkill
     * reports failure; only a real unlock sends the tree sync and the chat message. Unlike
     * unlockSkillFromTree, this skips level and prerequisite checks.
     */
    public static boolean unlockSkill(
            final ServerPlayer player,
            final String skillId
    ) {
        if (player == null) {
            return false;
        }

        if (skillId == null || skillId.isBlank()) {
            return false;
        }

        final Skill skill = getSkill(skillId);
        if (skill == null) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        if (data.hasSkill(skillId)) {
            return false;
        }

        final boolean unlocked = data.unlockSkill(skillId);
        if (!unlocked) {
            return false;
        }

        // The tree sync carries the unlocked set, so it goes out only after the data has changed.
        SkillSyncUtil.sendSkillTreeSync(player);

        player.sendSystemMessage(
                Component.literal(
                        "You have unlocked "
                                + getSkill(skillId).getDisplayName()
                )
        );

        return true;
    }

    /**
     * Gates the unlock on the tree of the player's current class: the id must be a node there and
     * SkillNode.canUnlock must pass. For example, a node needing level 10 rejects a level 9
     * player. The remaining checks are repeated by unlockSkill.
     */
    public static boolean unlockSkillFromTree(
            final ServerPlayer player,
            final String skillId
    ) {
        if (player == null) {
            return false;
        }

        if (skillId == null || skillId.isBlank()) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        final ClassSkillTree tree =
                ClassSkillTrees.getTree(data.getPlayerClass());

        if (tree == null) {
            return false;
        }

        final SkillNode node = tree.getNode(skillId);

        if (node == null) {
            return false;
        }

        if (!node.canUnlock(data)) {
            return false;
        }

        return unlockSkill(player, skillId);
    }

    /**
     * Checks run in a fixed order: unknown id, not unlocked, passive type, timer still running,
     * cooldown, the skill's own canUse, then mana. Only the unknown-id, cooldown and mana failures
     * send the player a message. CHARGE and MOVEMENT skills pass the passive check like ACTIVE
     * ones.
     */
    public static boolean useSkill(
            final ServerPlayer player,
            final String skillId
    ) {
        if (player == null) {
            return false;
        }

        if (skillId == null || skillId.isBlank()) {
            return false;
        }

        final Skill skill = getSkill(skillId);
        if (skill == null) {
            player.sendSystemMessage(
                    Component.literal("Unknown skill: " + skillId)
            );
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        final PlayerSkillCooldowns cooldowns = player
                .getData(ModPlayerAttachments.SKILL_COOLDOWNS);

        final PlayerActiveSkills activeSkills = player
                .getData(ModPlayerAttachments.ACTIVE_SKILLS);

        if (!data.hasSkill(skillId)) {
            return false;
        }

        if (skill.getSkillType() == SkillType.PASSIVE) {
            return false;
        }

        // A skill whose duration timer is still running cannot be recast, even if its cooldown has
        // already ended.
        if (activeSkills.isActive(skillId)) {
            return false;
        }

        if (cooldowns.isOnCooldown(skillId)) {
            player.sendSystemMessage(
                    Component.literal(
                            getSkill(skillId).getDisplayName()
                                    + " is still on cooldown. "
                                    + cooldowns.getRemainingSeconds(skillId)
                                    + "s left."
                    )
            );
            return false;
        }

        if (!skill.canUse(player)) {
            return false;
        }

        if (!data.hasMana(skill.getManaCost())) {
            player.sendSystemMessage(
                    Component.literal(
                            "You do not have enough mana to activate "
                                    + getSkill(skillId).getDisplayName()
                    )
            );
            return false;
        }

        // Activation comes before any cost, so a failed activate spends no mana and starts no
        // cooldown.
        final boolean casted = skill.activate(player);
        if (!casted) {
            return false;
        }

        player.sendSystemMessage(
                Component.literal(
                        "You have used "
                                + getSkill(skillId).getDisplayName()
                )
        );

        data.consumeMana(skill.getManaCost());

        // A duration of zero or less leaves no timer entry, so tick never calls deactivate for
        // such a skill.
        if (skill.getDurationTicks() > 0) {
            activeSkills.activate(
                    skillId,
                    skill.getDurationTicks()
            );
        }

        if (skill.getCooldownTicks() > 0) {
            // The cooldown is cast to int, which truncates a fractional tick count toward zero.
            cooldowns.startCooldown(
                    skillId,
                    (int) skill.getCooldownTicks()
            );
        }

        // Sends the updated mana to the client once all state changes for this cast are done.
        PlayerStatEvents.syncRPGData(player);

        return true;
    }

    /**
     * The slot is range-checked before the loadout is read; an empty or blank slot returns false
     * without calling useSkill.
     */
    public static boolean useLoadoutSkill(
            final ServerPlayer player,
            final int slot
    ) {
        if (slot < 0 || slot >= SLOT_COUNT) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        final String skillId =
                data.getSkillFromLoadout(slot);

        if (skillId == null || skillId.isBlank()) {
            return false;
        }

        return useSkill(player, skillId);
    }

    /**
     * A null or blank id clears the slot and returns true. Any other id must be in the registry
     * and already unlocked, so a slot can only hold a skill the player owns.
     */
    public static boolean equipSkill(
            final ServerPlayer player,
            final int slotIndex,
            final String skillId
    ) {
        if (slotIndex < 0 || slotIndex >= SLOT_COUNT) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        if (skillId == null || skillId.isBlank()) {
            data.setLoadoutSkill(slotIndex, null);
            return true;
        }

        final Skill skill = getSkill(skillId);
        if (skill == null) {
            return false;
        }

        if (!data.hasSkill(skillId)) {
            return false;
        }

        data.setLoadoutSkill(slotIndex, skillId);
        return true;
    }

    public static String getEquippedSkill(
            final ServerPlayer player,
            final int slotIndex
    ) {
        if (slotIndex < 0 || slotIndex >= SLOT_COUNT) {
            return null;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        return data.getSkillFromLoadout(slotIndex);
    }

    /**
     * An out-of-range slot gives false, since getEquippedSkill returns null there.
     */
    public static boolean hasSkillEquipped(
            final ServerPlayer player,
            final int slotIndex
    ) {
        return getEquippedSkill(player, slotIndex) != null;
    }

    public static boolean unequipSkill(
            final ServerPlayer player,
            final int slotIndex
    ) {
        if (slotIndex < 0 || slotIndex >= SLOT_COUNT) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        data.setLoadoutSkill(slotIndex, null);
        return true;
    }

    /**
     * Clears every slot and sends the loadout sync so the client's hotbar matches.
     */
    public static boolean resetLoadout(final ServerPlayer player) {
        if (player == null) {
            return false;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        data.clearLoadout();
        SkillSyncUtil.sendSkillLoadoutSync(player);

        return true;
    }

    /**
     * Index i holds whatever getEquippedSkill returns for slot i.
     */
    public static String[] getEquippedSkills(final ServerPlayer player) {
        final String[] skills =
                new String[SLOT_COUNT];

        for (int i = 0; i < SLOT_COUNT; i++) {
            skills[i] = getEquippedSkill(player, i);
        }

        return skills;
    }

    public static boolean isSkillActive(
            final ServerPlayer player,
            final String skillId
    ) {
        if (player == null) {
            return false;
        }

        final PlayerActiveSkills activeSkills = player
                .getData(ModPlayerAttachments.ACTIVE_SKILLS);

        return activeSkills.isActive(skillId);
    }

    /**
     * Cooldowns advance first, then passives, then active timers. The passive pass needs the type
     * to be PASSIVE, the skill to be unlocked and the object to be a PassiveSkill, and it
     * activates only when isActive is false, so an active passive is not applied again each tick.
     */
    public static void tick(final ServerPlayer player) {
        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        final PlayerSkillCooldowns cooldowns = player
                .getData(ModPlayerAttachments.SKILL_COOLDOWNS);

        final PlayerActiveSkills activeSkills = player
                .getData(ModPlayerAttachments.ACTIVE_SKILLS);

        cooldowns.tick();

        for (final Skill skill : SkillRegistry.getAll().values()) {
            if (skill.getSkillType() != SkillType.PASSIVE) {
                continue;
            }

            if (!data.hasSkill(skill.getId())) {
                continue;
            }

            if (!(skill instanceof final PassiveSkill passive)) {
                continue;
            }

            if (!passive.isActive()) {
                passive.activate(player);
            }
        }

        // Removing through the iterator rather than the map lets entries be dropped mid-loop
        // without a ConcurrentModificationException.
        final Iterator<Map.Entry<String, Float>> iterator =
                activeSkills.getActiveSkills().entrySet().iterator();

        while (iterator.hasNext()) {
            final Map.Entry<String, Float> entry =
                    iterator.next();

            final String skillId = entry.getKey();
            // Stored values are floats. Subtracting one and casting truncates, so 20.0 becomes 19
            // and a leftover 0.5 becomes 0, which ends the skill on this tick.
            final int remainingTicks =
                    (int) (entry.getValue() - 1.0f);

            final Skill skill = getSkill(skillId);

            // Ids no longer in the registry, and skills whose type is not ACTIVE, are dropped
            // without calling deactivate.
            if (skill == null) {
                iterator.remove();
                continue;
            }

            if (skill.getSkillType() != SkillType.ACTIVE) {
                iterator.remove();
                continue;
            }

            if (remainingTicks <= 0) {
                skill.deactivate(player);
                iterator.remove();
                continue;
            }

            entry.setValue((float) remainingTicks);
        }
    }

    /**
     * Deactivates every PassiveSkill in the registry whose isActive flag is set, then calls
     * deactivate for each skill that has a running timer.
     */
    public static void deactivateAllSkills(final ServerPlayer player) {
        if (player == null) {
            return;
        }

        for (final Skill skill : SkillRegistry.getAll().values()) {
            if (skill instanceof final PassiveSkill passive
                    && passive.isActive()) {
                passive.deactivate(player);
            }
        }

        final PlayerActiveSkills activeSkills = player
                .getData(ModPlayerAttachments.ACTIVE_SKILLS);

        for (final String skillId : activeSkills.getActiveSkills().keySet()) {
            final Skill skill = getSkill(skillId);
            if (skill != null) {
                skill.deactivate(player);
            }
        }

        // The map is cleared after the loop, because removing keys while iterating its keySet
        // would throw.
        activeSkills.getActiveSkills().clear();
    }

    /**
     * Each unlocked passive has its active flag cleared before activate, so a flag left set
     * earlier does not carry over. Ids not in the registry give null and fail the instanceof test.
     */
    public static void reactivatePassiveSkills(final ServerPlayer player) {
        if (player == null) {
            return;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        for (final String skillId : data.getUnlockedSkills()) {
            final Skill skill = getSkill(skillId);

            if (skill instanceof final PassiveSkill passive) {
                passive.setActive(false);
                passive.activate(player);
            }
        }
    }

    /**
     * Effects are removed before the unlocked set and loadout are emptied; both syncs are then
     * sent so the client shows no skills. The unlocked collection is cleared in place through the
     * reference getUnlockedSkills returns.
     */
    public static void clearAllSkills(final ServerPlayer player) {
        if (player == null) {
            return;
        }

        final PlayerRPGData data = player
                .getData(ModPlayerAttachments.RPG_DATA);

        deactivateAllSkills(player);

        data.getUnlockedSkills().clear();
        data.clearLoadout();

        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);
    }

    public static void resetSkillsForClassChange(
            final ServerPlayer player
    ) {
        clearAllSkills(player);
    }

    /**
     * Only live effects are removed; unlocked skills, loadout and cooldowns are left unchanged.
     */
    public static void handleLogout(final ServerPlayer player) {
        if (player == null) {
            return;
        }

        deactivateAllSkills(player);
    }

    public static void clearCooldowns(final ServerPlayer player) {
        final PlayerSkillCooldowns cooldowns = player
                .getData(ModPlayerAttachments.SKILL_COOLDOWNS);

        cooldowns.clearAllCooldowns();
    }
}
