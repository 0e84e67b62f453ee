/*
 * Builds the mage progression as a single chain of four skills unlocked at levels 1, 3, 5 and 10.
 * Each node's last argument is the id of the previous node's skill, and the first node has null.
 */
package com.valrazo.ascension.player.skill.classes.mage;

import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.SkillNode;

public class MageSkillTree extends ClassSkillTree {

    public MageSkillTree() {
        super();

        // Level 1: Arcane Core
        addNode(new SkillNode(new ArcaneCoreSkill(), 1, null));

        // Level 3: Fireball
        addNode(new SkillNode(new FireballSkill(), 3, "arcane_core"));

        // Level 5: Mana Explosion
        addNode(new SkillNode(new ManaExplosionSkill(), 5, "fire_ball"));

        // Level 10: Blink
        addNode(new SkillNode(new BlinkSkill(), 10, "mana_explosion"));
    }
}
