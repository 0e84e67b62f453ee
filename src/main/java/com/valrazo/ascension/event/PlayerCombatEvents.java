package com.valrazo.ascension.event;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

@EventBusSubscriber(
        modid = "dontosascension"
)
public class PlayerCombatEvents {
    // ===== Damage Output (when attacking) =====
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        // Handle player attacking (damage dealt)
        if (event.getSource().getEntity() instanceof ServerPlayer attacker) {
            PlayerRPGData data = attacker.getData(ModPlayerAttachments.RPG_DATA);

            // Get base damage from event
            double baseDamage = event.getNewDamage();

            // Apply stat multipliers
            double finalDamage = PlayerStatCalculator.calculateFinalAttackDamage(
                    baseDamage,
                    data
            );

            // Ensure damage is non-negative
            finalDamage = Math.max(0, finalDamage);

            // Update event damage
            event.setNewDamage((float) finalDamage);
        }

        // Handle player taking damage (damage received)
        if (event.getEntity() instanceof ServerPlayer player) {
            PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

            // Get incoming damage from event
            double incomingDamage = event.getNewDamage();

            // Apply defense multipliers
            double finalDamage = PlayerStatCalculator.calculateFinalDamageTaken(
                    incomingDamage,
                    data
            );

            // Ensure damage is non-negative
            finalDamage = Math.max(0, finalDamage);

            // Update event damage
            event.setNewDamage((float) finalDamage);
        }
    }
}
