/*
 * Caches the skill slot strings on the client as one static list, which set replaces from a sync
 * payload and clear resets. An empty string marks a slot with no skill.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.network.SyncSkillLoadoutPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side cache for the player's skill loadout (5 slots).
 */
public class ClientSkillLoadoutData {
    private static List<String> slots = new ArrayList<>(List.of("", "", "", "", ""));

    public static void set(SyncSkillLoadoutPayload payload) {
        // Copying the payload's list gives a mutable list, so the padding and trimming below can
        // change it freely.
        slots = new ArrayList<>(payload.slots());
        // Ensure exactly 5 slots
        while (slots.size() < SkillManager.SLOT_COUNT) {
            slots.add("");
        }
        if (slots.size() > SkillManager.SLOT_COUNT) {
            slots = new ArrayList<>(slots.subList(0, SkillManager.SLOT_COUNT));
        }
    }

    public static List<String> get() {
        // Returns the live cached list; a later set or clear swaps in a new list, so a reference
        // held from here goes stale.
        return slots;
    }

    public static String getSlot(int slot) {
        // Any out-of-range index, negative or too large, yields an empty string instead of
        // throwing.
        if (slot >= 0 && slot < slots.size()) {
            return slots.get(slot);
        }
        return "";
    }

    public static void clear() {
        slots = new ArrayList<>(List.of("", "", "", "", ""));
    }
}
