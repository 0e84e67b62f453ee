/*
 * Gives the player a fixed 20% Intelligence bonus while the skill is active and removes it when
 * the skill is deactivated. The isActive flag from the base class makes sure the bonus is added at
 * most once and removed only after it was added. Both methods send a chat message.
 */
package com.valrazo.ascension.player.skill.classes.mage;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.PassiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ArcaneCoreSkill extends PassiveSkill {
    /**
     * Used for both the stat change and the message text; (int)20f prints as "20", so the text
     * shows "+20%".
     */
    private static final float INTELLIGENCE_BONUS = 20f;

    public ArcaneCoreSkill() {
        super(
                "arcane_core",
                "Arcane Core",
                "A core of magical energy increases Intelligence by " + (int)INTELLIGENCE_BONUS + "%.",
                SkillRarity.NORMAL,
                SkillType.PASSIVE,
                0, 0, 0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        // Returns false on a repeat call so the bonus is not stacked a second time.
        if (isActive()) return false;
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        data.addStatusEffect(PlayerStatuses.INTELLIGENCE, INTELLIGENCE_BONUS);
        setActive(true);
        player.sendSystemMessage(Component.literal("§5Arcane Core awakened! §7(+" + (int)INTELLIGENCE_BONUS + "% Intelligence)"));
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        if (!isActive()) return;
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // Passes the negated constant to the same additive method, so an activate/deactivate pair
        // nets exactly zero on the Intelligence effect.
        data.addStatusEffect(PlayerStatuses.INTELLIGENCE, -INTELLIGENCE_BONUS);
        setActive(false);
        player.sendSystemMessage(Component.literal("§7Arcane Core has faded."));
    }
}
