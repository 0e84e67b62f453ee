/*
 * Counts charge-up ticks per player in one static map keyed by UUID, shared by every caller.
 * startCharging must come first, then tick is called repeatedly until it reports completion, while
 * cancel drops the entry at any time.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;

public final class PiercingShotChargeManager {
    private static final Map<UUID, Integer> CHARGING_PLAYERS = new HashMap<>();
    private static final int CHARGE_TIME = 10;

    private PiercingShotChargeManager() {
    }

    /**
     * Restarts the count at zero even if the player was already charging.
     */
    public static void startCharging(ServerPlayer player) {
        CHARGING_PLAYERS.put(player.getUUID(), 0);
    }

    public static boolean isCharging(ServerPlayer player) {
        return CHARGING_PLAYERS.containsKey(player.getUUID());
    }

    /**
     * Returns true exactly once per charge: after startCharging stores 0, calls one to nine store
     * 1 to 9 and return false, the tenth computes 10, removes the entry and returns true; later
     * calls return false until charging starts again.
     */
    public static boolean tick(ServerPlayer player) {
        UUID uuid = player.getUUID();

        if (!CHARGING_PLAYERS.containsKey(uuid)) {
            return false;
        }

        int ticks = CHARGING_PLAYERS.get(uuid) + 1;

        if (ticks >= CHARGE_TIME) {
            CHARGING_PLAYERS.remove(uuid);
            return true;
        }

        CHARGING_PLAYERS.put(uuid, ticks);
        return false;
    }

    public static void cancel(ServerPlayer player) {
        CHARGING_PLAYERS.remove(player.getUUID());
    }
}
