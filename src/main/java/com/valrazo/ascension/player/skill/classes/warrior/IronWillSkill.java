/*
 * A short warrior buff that adds 20 to Strength and 10 to Defense on activation and subtracts the
 * same amounts on deactivation. It uses getStatusEffect plus setStatusEffect rather than the
 * additive helper. Neither method checks isActive, so each call applies its delta.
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

public class IronWillSkill extends ActiveSkill {

    public IronWillSkill() {
        super(
                "iron_will",
                "Iron Will",
                "Harden your resolve, increasing Strength by 20% and Defense by 10% for 5 seconds.",
                SkillRarity.NORMAL,
                SkillType.ACTIVE,
                20,
                10,
                5
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // Starting from Strength 30 and Defense 5, activation yields 50 and 15.
        data.setStatusEffect(PlayerStatuses.STRENGTH, data.getStatusEffect(PlayerStatuses.STRENGTH) + 20);
        data.setStatusEffect(PlayerStatuses.DEFENSE, data.getStatusEffect(PlayerStatuses.DEFENSE) + 10);
        player.sendSystemMessage(Component.literal("§6Iron Will activated! §7(+20% Strength, +10% Defense)"));
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // These must mirror the activate deltas exactly. A matching deactivate then returns 50/15
        // to 30/5.
        data.setStatusEffect(PlayerStatuses.STRENGTH, data.getStatusEffect(PlayerStatuses.STRENGTH) - 20);
        data.setStatusEffect(PlayerStatuses.DEFENSE, data.getStatusEffect(PlayerStatuses.DEFENSE) - 10);
        player.sendSystemMessage(Component.literal("§7Iron Will has ended."));
    }
}
