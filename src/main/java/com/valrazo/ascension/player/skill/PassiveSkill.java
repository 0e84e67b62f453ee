/*
 * A Skill subclass that adds a mutable on/off flag, false at construction, read through isActive
 * and changed through setActive.
 */
package com.valrazo.ascension.player.skill;

public class PassiveSkill extends Skill {
    private boolean active = false;
    protected PassiveSkill(String skillId, String displayName, String description, SkillRarity skillRarity,
            SkillType skillType, int manaCost, float cooldown, float duration) {
        super(skillId, displayName, description, skillRarity, skillType, manaCost, cooldown, duration);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
