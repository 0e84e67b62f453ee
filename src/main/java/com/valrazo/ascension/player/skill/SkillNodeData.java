/*
 * A flat, serializable description of one tree node sent to the client. In hasPrerequisite, both
 * null and the empty string that SkillSyncUtil uses for "none" count as no prerequisite.
 */
package com.valrazo.ascension.player.skill;

public record SkillNodeData(
        String skillId,
        String displayName,
        String description,
        String rarity,
        String type,
        int manaCost,
        int cooldownSeconds,
        int durationSeconds,
        int requiredLevel,
        String requiredSkillId
) {

    public boolean hasPrerequisite() {
        return requiredSkillId != null && !requiredSkillId.isEmpty();
    }
}
