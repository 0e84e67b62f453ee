/*
 * Maps a player class to a freshly built skill tree: archer, mage and warrior each get a new
 * instance on every call, while a null class or NONE yields null, so callers must handle a missing
 * tree.
 */
package com.valrazo.ascension.player.skill.classes;

import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.classes.archer.ArcherSkillTree;
import com.valrazo.ascension.player.skill.classes.mage.MageSkillTree;
import com.valrazo.ascension.player.skill.classes.warrior.WarriorSkillTree;

public final class ClassSkillTrees {
    private ClassSkillTrees() {}
    
    public static ClassSkillTree getTree(PlayerClass playerClass) {
        if(playerClass == null) {
            return null;
        }
        
        // The switch expression has no default branch, so a new PlayerClass constant needs its own
        // case here or this stops compiling.
        return switch(playerClass) {
            case ARCHER -> new ArcherSkillTree();
            case MAGE -> new MageSkillTree();
            case WARRIOR -> new WarriorSkillTree();
            case NONE -> null;
        };
    }
}
