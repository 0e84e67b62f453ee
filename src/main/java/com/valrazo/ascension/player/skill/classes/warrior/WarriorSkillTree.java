/*
 * Builds the warrior progression as one linear chain unlocked at levels 1, 5, 7 and 10. Each node
 * names the previous node's skill id as its prerequisite, and the first node has null.
 */
package com.valrazo.ascension.player.skill.classes.warrior;

import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.SkillNode;

public class WarriorSkillTree extends ClassSkillTree {

    public WarriorSkillTree() {
        super();

        // Level 1: Warrior's Blood
        addNode(new SkillNode(new WarriorBloodSkill(), 1, null));

        // Level 5: Iron Will
        addNode(new SkillNode(new IronWillSkill(), 5, "warrior_blood"));

        // Level 7: Power Punch
        addNode(new SkillNode(new PowerPunchSkill(), 7, "iron_will"));

        // Level 10: Berserker
        addNode(new SkillNode(new BerserkerSkill(), 10, "power_punch"));
    }
}
