/*
 * Keeps SkillNode entries in insertion order and finds one by the id of its skill. Unlock checks
 * are handed to the matching node.
 */
package com.valrazo.ascension.player.skill;

import com.valrazo.ascension.player.PlayerRPGData;

import java.util.ArrayList;
import java.util.List;

public class ClassSkillTree {
    private final List<SkillNode> nodes = new ArrayList<>();

    public void addNode(SkillNode node) {
        nodes.add(node);
    }

    public List<SkillNode> getNodes() {
        return List.copyOf(nodes);
    }

    /**
     * A linear scan, so with duplicate ids the node added first wins; an unknown id returns null,
     * which canUnlock turns into false.
     */
    public SkillNode getNode(String skillId) {
        for (SkillNode node : nodes) {
            if (node.getSkill().getId().equals(skillId)) {
                return node;
            }
        }
        return null;
    }

    public boolean canUnlock(PlayerRPGData data, String skillId) {
        SkillNode node = getNode(skillId);
        if (node == null) {
            return false;
        }
        return node.canUnlock(data);
    }
}
