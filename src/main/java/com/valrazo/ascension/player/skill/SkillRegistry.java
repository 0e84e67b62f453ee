/*
 * Static table of skills keyed by id; getAll returns a read-only view of the live map, so later
 * registrations show through it.
 */
package com.valrazo.ascension.player.skill;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SkillRegistry {
    // Skills by id, in the order they were registered
    private static final Map<String, Skill> SKILLS = new LinkedHashMap<>();

    private SkillRegistry() {
    }

    public static void register(Skill skill) {
        // A second skill with the same id replaces the first but keeps the first one's position in
        // the order.
        SKILLS.put(skill.getId(), skill);
    }

    public static Skill get(String skillId) {
        return SKILLS.get(skillId);
    }

    public static boolean contains(String skillId) {
        return SKILLS.containsKey(skillId);
    }

    public static Map<String, Skill> getAll() {
        return Collections.unmodifiableMap(SKILLS);
    }
}
