/*
 * A Skill subclass whose constructor only forwards all eight arguments to the full Skill
 * constructor and adds no behavior.
 */
package com.valrazo.ascension.player.skill;

public class ActiveSkill extends Skill {
    protected ActiveSkill(String skillId, String displayName, String description, SkillRarity skillRarity,
            SkillType skillType, int manaCost, float cooldown, float duration) {
        super(skillId, displayName, description, skillRarity, skillType, manaCost, cooldown, duration);
    }

}
