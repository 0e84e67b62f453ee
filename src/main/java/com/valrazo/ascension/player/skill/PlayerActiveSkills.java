/*
 * Maps skill ids to a remaining duration in ticks; a skill counts as active while its id is a key,
 * whatever value is stored.
 */
package com.valrazo.ascension.player.skill;

import java.util.HashMap;
import java.util.Map;

public class PlayerActiveSkills {
   private final Map<String, Float> activeSkills = new HashMap<>();

    public boolean isActive(String skillId) {
        return activeSkills.containsKey(skillId);
    }

    /**
     * A zero or negative duration never creates an entry. Activating again replaces the old
     * remaining time.
     */
    public void activate(String skillId, float durationTicks) {
        if (durationTicks <= 0)
            return;
        activeSkills.put(skillId, durationTicks);
    }
    public Float getRemainingTicks(String skillId) {
        return activeSkills.getOrDefault(skillId, 0F);
    }
    /**
     * Returns the backing map itself, so changes made through it alter this object.
     */
    public Map<String, Float> getActiveSkills() { return activeSkills; }
    public void remove(String skillId) {
        activeSkills.remove(skillId);
    }

    public void clear() {
        activeSkills.clear();
    }
}
