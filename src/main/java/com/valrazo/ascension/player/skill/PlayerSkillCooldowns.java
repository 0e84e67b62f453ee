/*
 * Tracks per-skill cooldowns as remaining tick counts. startCooldown sets a count, tick lowers
 * every count by one and drops the ones that reach zero, and the query methods read what is left.
 */
package com.valrazo.ascension.player.skill;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayerSkillCooldowns {
    private final Map<String, Integer> cooldowns = new HashMap<>();

    public boolean isOnCooldown(String skillId) {
        Integer remaining = cooldowns.get(skillId);
        if (remaining == null) {
            return false;
        }
        // startCooldown and tick never leave a value at or below zero, so such a value can only
        // come through the map from getCooldowns; it is pruned here.
        if (remaining <= 0) {
            cooldowns.remove(skillId);
            return false;
        }
        return true;
    }

    public void startCooldown(String skillId, int cooldownTicks) {
        if (cooldownTicks <= 0) {
            return;
        }
        cooldowns.put(skillId, cooldownTicks);
    }

    /**
     * Call once per game tick. A 3-tick cooldown reads 2, then 1, and is removed on the third
     * call; removal goes through the iterator so the loop stays valid.
     */
    public void tick() {
        Iterator<Map.Entry<String, Integer>> iterator = cooldowns.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            int remaining = entry.getValue() - 1;
            if (remaining <= 0) {
                iterator.remove();
            } else {
                entry.setValue(remaining);
            }
        }
    }

    public int getRemainingTicks(String skillId) {
        return cooldowns.getOrDefault(skillId, 0);
    }

    /**
     * Assumes 20 ticks per second, so 30 ticks gives 1.5.
     */
    public double getRemainingSeconds(String skillId) {
        return getRemainingTicks(skillId) / 20.0;
    }

    public void clearCooldown(String skillId) {
        cooldowns.remove(skillId);
    }

    public void clearAllCooldowns() {
        cooldowns.clear();
    }

    public Map<String, Integer> getCooldowns() {
        return cooldowns;
    }
}
