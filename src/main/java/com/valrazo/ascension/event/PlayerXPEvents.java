/*
 * Grants RPG experience when a living entity dies while a server player holds kill credit for it.
 * The amount comes from XPManager. A positive amount is added to the player's data and announced
 * in chat; if the level rose, a level-up message follows and health and mana are refilled. Stats
 * are then recalculated and synced through PlayerStatEvents.refreshStats.
 */
package com.valrazo.ascension.event;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;
import com.valrazo.ascension.xp.XPManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

@EventBusSubscriber(
        modid = "dontosascension"
)
public class PlayerXPEvents {

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();

        // Ensure a player caused the death
        if (!(entity.getKillCredit() instanceof ServerPlayer player)) return;

        awardKillXP(player, entity);
    }

    public static void awardKillXP(ServerPlayer player, LivingEntity mob) {
        int xp = XPManager.getXPReward(mob);
        // Kills worth zero or negative XP give no message and trigger no stat refresh.
        if (xp <= 0) return;

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        // The level is captured before adding experience so a rise can be detected afterwards; the
        // message reports only the level reached.
        int oldLevel = data.getLevel();
        data.addExperience(xp);

        player.sendSystemMessage(Component.literal("+" + xp + " XP"));

        if (data.getLevel() > oldLevel) {
            player.sendSystemMessage(
                    Component.literal("LEVEL UP! You are now level " + data.getLevel())
            );

            // Level-up restores health and mana
            player.setHealth((float) PlayerStatCalculator.calculateMaxHealth(data));
            data.setMana(data.getMaxMana());
        }
        // This runs after every positive award, not only on level-up, so the client receives the
        // new experience total on each kill.
        PlayerStatEvents.refreshStats(player);
    }
}
