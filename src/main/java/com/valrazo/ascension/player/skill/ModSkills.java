/*
 * Creates one instance of each class skill as a shared static constant, grouped as warrior, mage
 * and archer. registerSkills passes all fourteen to SkillRegistry. The instances exist as soon as
 * the class loads, before and apart from registration, and the registry receives these same
 * objects.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.player.skill.classes.archer.EagleEyeSkill;
import com.valrazo.ascension.player.skill.classes.archer.HuntersInstinctSkill;
import com.valrazo.ascension.player.skill.classes.archer.PiercingShotSkill;
import com.valrazo.ascension.player.skill.classes.archer.PowerShotSkill;
import com.valrazo.ascension.player.skill.classes.archer.RainOfArrowsSkill;
import com.valrazo.ascension.player.skill.classes.archer.WindStepSkill;
import com.valrazo.ascension.player.skill.classes.mage.ArcaneCoreSkill;
import com.valrazo.ascension.player.skill.classes.mage.BlinkSkill;
import com.valrazo.ascension.player.skill.classes.mage.FireballSkill;
import com.valrazo.ascension.player.skill.classes.mage.ManaExplosionSkill;
import com.valrazo.ascension.player.skill.classes.warrior.BerserkerSkill;
import com.valrazo.ascension.player.skill.classes.warrior.IronWillSkill;
import com.valrazo.ascension.player.skill.classes.warrior.PowerPunchSkill;
import com.valrazo.ascension.player.skill.classes.warrior.WarriorBloodSkill;

public class ModSkills {
    // Warrior Skills
    public static final Skill IRON_WILL = new IronWillSkill();
    public static final Skill BERSERKER = new BerserkerSkill();
    public static final Skill WARRIOR_BLOOD = new WarriorBloodSkill();
    public static final Skill POWER_PUNCH = new PowerPunchSkill();

    // Mage Skills
    public static final Skill ARCANE_CORE = new ArcaneCoreSkill();
    public static final Skill MANA_EXPLOSION = new ManaExplosionSkill();
    public static final Skill BLINK = new BlinkSkill();
    public static final Skill FIREBALL = new FireballSkill();

    // Archer Skills
    public static final Skill HUNTERS_INSTINCT = new HuntersInstinctSkill();
    public static final Skill POWER_SHOT = new PowerShotSkill();
    public static final Skill WIND_STEP = new WindStepSkill();
    public static final Skill RAIN_OF_ARROWS = new RainOfArrowsSkill();
    public static final Skill EAGLE_EYE = new EagleEyeSkill();
    public static final Skill PIERCING_SHOT = new PiercingShotSkill();

    /**
     * Holds only constants and a static method, so no instances are made.
     */
    private ModSkills() {
    }

    /**
     * Passes each of the fourteen constants to the registry exactly once. The calls do not follow
     * field order: Power Punch comes right after Iron Will, and Fireball comes before Mana
     * Explosion and Blink. A new skill needs both a constant above and a call here, or it stays
     * out of the registry.
     */
    public static void registerSkills() {
        // Register all skills
        SkillRegistry.register(IRON_WILL);
        SkillRegistry.register(POWER_PUNCH);
        SkillRegistry.register(BERSERKER);
        SkillRegistry.register(WARRIOR_BLOOD);
        SkillRegistry.register(ARCANE_CORE);
        SkillRegistry.register(FIREBALL);
        SkillRegistry.register(MANA_EXPLOSION);
        SkillRegistry.register(BLINK);
        SkillRegistry.register(HUNTERS_INSTINCT);
        SkillRegistry.register(POWER_SHOT);
        SkillRegistry.register(WIND_STEP);
        SkillRegistry.register(RAIN_OF_ARROWS);
        SkillRegistry.register(EAGLE_EYE);
        SkillRegistry.register(PIERCING_SHOT);
    }
}
