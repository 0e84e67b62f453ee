/*
 * Skill rarity tiers, with a codec that stores each one by its constant name.
 */
package com.valrazo.ascension.player.skill;

import com.mojang.serialization.Codec;

public enum SkillRarity {
    NORMAL,
    RARE,
    UNIQUE,
    LEGENDARY,
    EXTRA;

    /**
     * valueOf throws IllegalArgumentException for any string that is not an exact constant name.
     */
    public static final Codec<SkillRarity> CODEC =
            Codec.STRING.xmap(SkillRarity::valueOf, Enum::name);
}
