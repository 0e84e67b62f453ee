/*
 * Builds the archer skill tree by registering four skill nodes in its constructor, each linked by
 * skill id to another node or to none.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.SkillNode;

public class ArcherSkillTree extends ClassSkillTree{

    public ArcherSkillTree (){
        // The string argument refers to another node's skill id, as "power_shot" matches the id
        // PowerShotSkill passes to its parent; the root node passes null.
        addNode(new SkillNode(new HuntersInstinctSkill(), 1, null));
        addNode(new SkillNode(new PowerShotSkill(), 3, "hunters_instinct"));
        addNode(new SkillNode(new WindStepSkill(), 5, "hunters_instinct"));
        addNode(new SkillNode(new RainOfArrowsSkill(), 10, "power_shot"));
        
    }
   
}
