/*
 * A timed warrior buff that raises Strength by 40 and Agility by 15 and lowers Defense by 15
 * through read-modify-write calls on the player's status effects. Deactivation applies the exact
 * inverse deltas. Neither method checks isActive, so every call applies its deltas. The effects
 * only cancel out when calls alternate one activate, one deactivate.
 */
package com.valrazo.ascension.player.skill.classes.warrior;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class BerserkerSkill extends ActiveSkill {

    public BerserkerSkill() {
        super(
                "berserker",
                "Berserker",
                "Enter a savage state, greatly increasing Strength and Agility at the cost of Defense.",
                SkillRarity.RARE,
                SkillType.ACTIVE,
                40,
                20,
                10
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // Each stat is read and then written back with the delta. Starting from 0/0/0, activation
        // gives Strength 40, Agility 15 and Defense -15.
        data.setStatusEffect(PlayerStatuses.STRENGTH, data.getStatusEffect(PlayerStatuses.STRENGTH) + 40);
        data.setStatusEffect(PlayerStatuses.AGILITY, data.getStatusEffect(PlayerStatuses.AGILITY) + 15);
        data.setStatusEffect(PlayerStatuses.DEFENSE, data.getStatusEffect(PlayerStatuses.DEFENSE) - 15);
        player.sendSystemMessage(Component.literal("§4BERSERKER ACTIVATED! §7(+40% Strength, +15% Agility, -15% Defense)"));
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // These inverse deltas must stay in step with activate. If either set of numbers changes
        // alone, a residue is left behind after each use; for example, 40 added and 35 removed
        // leaves Strength +5.
        data.setStatusEffect(PlayerStatuses.STRENGTH, data.getStatusEffect(PlayerStatuses.STRENGTH) - 40);
        data.setStatusEffect(PlayerStatuses.AGILITY, data.getStatusEffect(PlayerStatuses.AGILITY) - 15);
        data.setStatusEffect(PlayerStatuses.DEFENSE, data.getStatusEffect(PlayerStatuses.DEFENSE) + 15);
        player.sendSystemMessage(Component.literal("§7Berserker has ended."));
    }
}
