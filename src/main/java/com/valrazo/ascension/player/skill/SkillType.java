/*
 * Skill kinds that decide how SkillManager treats a skill, with a name-based codec.
 */
package com.valrazo.ascension.player.skill;

import com.mojang.serialization.Codec;

public enum SkillType {
    ACTIVE,
    PASSIVE,
    CHARGE,
    MOVEMENT;

    /**
     * Unknown names make valueOf throw IllegalArgumentException.
     */
    public static final Codec<SkillType> CODEC =
            Codec.STRING.xmap(SkillType::valueOf, Enum::name);
}
