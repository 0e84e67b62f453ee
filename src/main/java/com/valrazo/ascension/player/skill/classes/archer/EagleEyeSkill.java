/*
 * Defines the Eagle Eye passive purely as data: its id, display name, description, normal rarity
 * and passive type, with all three trailing numeric arguments set to zero.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.skill.PassiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

public class EagleEyeSkill extends PassiveSkill {

    // The arrow correction itself is applied by RangedCombatEvents
    public EagleEyeSkill() {
        super("eagle_eye",
                "Eagle Eye",
                "Arrows you shoot are steered toward where you look, more precisely the higher your Senses.",
                SkillRarity.NORMAL,
                SkillType.PASSIVE,
                0,
                0,
                0
        );
    }
}
