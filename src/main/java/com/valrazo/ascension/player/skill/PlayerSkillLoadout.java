/*
 * Holds five skill-id slots where an empty string marks a free slot. setSlot keeps each skill in
 * at most one slot. CODEC stores the slots as a list of exactly five strings, built through
 * fromList and read back through getSlots.
 */
package com.valrazo.ascension.player.skill;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PlayerSkillLoadout {
    public static final int SLOT_COUNT = 5;

    /**
     * Holds no null after construction: the constructor fills it with empty strings, and both
     * fromList and setSlot turn null into an empty string.
     */
    private final String[] slots = new String[SLOT_COUNT];

    public static final Codec<PlayerSkillLoadout> CODEC = Codec.STRING.listOf(SLOT_COUNT, SLOT_COUNT)
            .xmap(PlayerSkillLoadout::fromList, PlayerSkillLoadout::getSlots);

    public PlayerSkillLoadout() {
        Arrays.fill(slots, "");
    }

    private static PlayerSkillLoadout fromList(List<String> values) {
        PlayerSkillLoadout loadout = new PlayerSkillLoadout();
        // Bounded by both lengths, so a shorter list leaves the remaining slots empty and extra
        // entries are ignored.
        for (int i = 0; i < SLOT_COUNT && i < values.size(); i++) {
            String value = values.get(i);
            loadout.slots[i] = value == null ? "" : value;
        }
        return loadout;
    }

    /**
     * An index outside the range reads as empty instead of throwing; setSlot returns false for
     * such an index.
     */
    public String getSlot(int index) {
        if (index < 0 || index >= SLOT_COUNT) {
            return "";
        }
        return slots[index];
    }

    public boolean isSlotOccupied(int index) {
        return !getSlot(index).isEmpty();
    }

    public boolean setSlot(int index, String skillId) {
        if (index < 0 || index >= SLOT_COUNT) {
            return false;
        }
        String normalized = skillId == null ? "" : skillId;
        // If this skill is already assigned to another slot, clear that slot first
        if (!normalized.isEmpty()) {
            // With fireball in slot 0, setSlot(2, "fireball") clears slot 0 and then fills slot 2.
            // An empty id skips this scan, so clearing one slot never touches the others.
            for (int i = 0; i < SLOT_COUNT; i++) {
                if (i != index && normalized.equals(slots[i])) {
                    slots[i] = "";
                }
            }
        }
        slots[index] = normalized;
        return true;
    }

    public void clearSlot(int index) {
        setSlot(index, "");
    }

    public int indexOf(String skillId) {
        if (skillId == null || skillId.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < SLOT_COUNT; i++) {
            if (skillId.equals(slots[i])) {
                return i;
            }
        }
        return -1;
    }

    public List<String> getSlots() {
        List<String> list = new ArrayList<>(SLOT_COUNT);
        for (String slot : slots) {
            list.add(slot == null ? "" : slot);
        }
        return list;
    }
}
