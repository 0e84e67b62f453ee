/*
 * Tracks cooldowns per player UUID and skill id as wall-clock end times in milliseconds, separate
 * from the tick counters in PlayerSkillCooldowns. startCooldown records the current time plus the
 * skill's cooldown, and the other methods compare that end time with the current clock.
 */
package com.valrazo.ascension.player.skill;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public class SkillCooldownManager {
    private final Map<UUID, Map<String, Long>> cooldowns = new HashMap<>();

    public boolean isOnCooldown(ServerPlayer player, Skill skill) {
        UUID playerId = player.getUUID();
        Map<String, Long> playerCooldowns = cooldowns.get(playerId);

        if (playerCooldowns == null) {
            return false;
        }

        Long cooldownEnd = playerCooldowns.get(skill.getId());
        if (cooldownEnd == null) {
            return false;
        }

        // Entries are never removed when they expire; they simply stop counting once the clock
        // passes them.
        return System.currentTimeMillis() < cooldownEnd;
    }

    public void startCooldown(ServerPlayer player, Skill skill) {
        UUID playerId = player.getUUID();
        // A cooldown of 2.5 gives 2500 ms; the cast drops any fraction of a millisecond. Starting
        // the cooldown again overwrites the previous end time.
        cooldowns.computeIfAbsent(playerId, id -> new HashMap<>())
                .put(skill.getId(), System.currentTimeMillis() + (long) (skill.getCooldown() * 1000));
    }

    public double getRemainingCooldown(ServerPlayer player, Skill skill) {
        UUID playerId = player.getUUID();
        Map<String, Long> playerCooldowns = cooldowns.get(playerId);

        if (playerCooldowns == null) {
            return 0.0;
        }

        Long cooldownEnd = playerCooldowns.get(skill.getId());
        if (cooldownEnd == null) {
            return 0.0;
        }

        // With an end time 1500 ms ahead, this returns 1.5; any time at or past the end returns 0.
        long remaining = cooldownEnd - System.currentTimeMillis();
        if (remaining <= 0) {
            return 0.0;
        }

        return remaining / 1000.0;
    }

    public void clearPlayer(ServerPlayer player) {
        cooldowns.remove(player.getUUID());
    }
}
