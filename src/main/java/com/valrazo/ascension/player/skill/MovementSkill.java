/*
 * A Skill subclass whose constructor takes whole-number cooldown and duration, which Java widens
 * to float when passing them to Skill.
 */
package com.valrazo.ascension.player.skill;

public class MovementSkill extends Skill {
    protected MovementSkill(String skillId, String displayName, String description, SkillRarity skillRarity,
            SkillType skillType, int manaCost, int cooldown, int duration) {
        super(skillId, displayName, description, skillRarity, skillType, manaCost, cooldown, duration);
    }
}
