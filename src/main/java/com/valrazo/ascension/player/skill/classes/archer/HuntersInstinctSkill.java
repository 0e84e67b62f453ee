/*
 * Adds 20 to the player's Senses status effect when activated and subtracts the same 20 when
 * deactivated, each time sending the player a chat message. The active flag from the parent class
 * keeps a second activation from stacking the bonus.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.PassiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class HuntersInstinctSkill extends PassiveSkill {

    public HuntersInstinctSkill(){
        super("hunters_instinct",
                "Hunter's Instinct",
                "Sharpens the archer's natural instincts, increasing Senses by 20%.",
                SkillRarity.NORMAL,
                SkillType.PASSIVE,
                0,
                0,
                0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        // Returning early here means a repeat call leaves Senses unchanged, so the bonus is
        // applied once per active period.
        if(isActive()) return false;

        setActive(true);

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        data.addStatusEffect(PlayerStatuses.SENSES, 20);

        player.sendSystemMessage(Component.literal("§6Hunter's Instinct awakened! §7(+20% Senses)"));
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        setActive(false);

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // Passing -20 to the same method undoes the +20 from activate.
        data.addStatusEffect(PlayerStatuses.SENSES, -20);

        player.sendSystemMessage(Component.literal("§7Hunter's Instinct has faded."));
    }
}
