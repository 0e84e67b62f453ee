/*
 * A passive warrior skill that adds 20 to the Strength status effect once, guarded by the base
 * class's active flag. Deactivation clears the flag and subtracts 20. Both methods notify the
 * player with a chat message.
 */
package com.valrazo.ascension.player.skill.classes.warrior;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.PassiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class WarriorBloodSkill extends PassiveSkill {

    public WarriorBloodSkill() {
        super(
                "warrior_blood",
                "Warrior's Blood",
                "The blood of a warrior strengthens the body, increasing Strength by 20%.",
                SkillRarity.NORMAL,
                SkillType.PASSIVE,
                0,
                0,
                0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        // A second activation returns false and leaves Strength unchanged.
        if (isActive()) {
            return false;
        }
        // The flag is set before the bonus is applied, so the skill already counts as active while
        // the stat is updated.
        setActive(true);
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        data.addStatusEffect(PlayerStatuses.STRENGTH, 20f);
        player.sendSystemMessage(Component.literal("§6Warrior's Blood awakened! §7(+20% Strength)"));
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        // No isActive check is made here, so every call clears the flag and subtracts 20 from
        // Strength.
        this.setActive(false);
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        data.addStatusEffect(PlayerStatuses.STRENGTH, -20f);
        player.sendSystemMessage(Component.literal("§7Warrior's Blood has faded."));
    }
}
