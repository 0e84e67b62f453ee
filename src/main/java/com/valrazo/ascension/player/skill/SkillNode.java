/*
 * A class-tree node that pairs a skill with a minimum player level and an optional prerequisite
 * skill id; canUnlock passes only when both requirements hold.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.player.PlayerRPGData;

public class SkillNode {
    private final Skill skill;
    private final int requiredLevel;
    private final String requiredSkillId;

    public SkillNode(final Skill skill, final int requiredLevel, final String requiredSkillId) {
        this.skill = skill;
        this.requiredLevel = requiredLevel;
        this.requiredSkillId = requiredSkillId;
    }

    public Skill getSkill() {
        return skill;
    }

    public int getRequiredLevel() {
        return requiredLevel;
    }

    public String getRequiredSkillId() {
        return requiredSkillId;
    }

    /**
     * Inclusive: a level 10 player meets a requirement of 10.
     */
    public boolean meetsLevelRequirement(final PlayerRPGData data) {
        return data.getLevel() >= requiredLevel;
    }

    public boolean meetsSkillRequirement(final PlayerRPGData data) {
        // Only null means no prerequisite; any other value must be among the player's unlocked
        // skills.
        if (requiredSkillId == null) return true;
        return data.hasSkill(requiredSkillId);
    }

    public boolean canUnlock(final PlayerRPGData data) {
        return meetsLevelRequirement(data) && meetsSkillRequirement(data);
    }
}
