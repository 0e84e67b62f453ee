/*
 * Holds the latest SyncSkillTreePayload in a static field for any code to read. It is null until
 * set is called, and null again after clear.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.network.SyncSkillTreePayload;

import javax.annotation.Nullable;

public final class ClientSkillTreeData {
    @Nullable
    private static SyncSkillTreePayload current;

    private ClientSkillTreeData() {
    }

    public static void set(SyncSkillTreePayload payload) {
        current = payload;
    }

    public static void clear() {
        current = null;
    }

    @Nullable
    public static SyncSkillTreePayload get() {
        return current;
    }
}
