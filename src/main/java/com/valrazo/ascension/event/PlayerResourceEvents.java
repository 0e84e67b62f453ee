/*
 * Regenerates a server player's mana and health on a fixed tick interval after each player tick,
 * then sends the player's RPG data to their client. Mana is read from and written to the attached
 * PlayerRPGData, while health lives on the player entity, so each is capped against its own
 * maximum. The sync packet goes out on every interval tick, even when neither value changed.
 */
package com.valrazo.ascension.event;

import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "dontosascension")
public class PlayerResourceEvents {

    private static final int REGEN_INTERVAL = 20;
    // Every 1 second (20 ticks)

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // tickCount modulo the interval gates all work: with 20, ticks 0, 20 and 40 run and the 19
        // ticks between them return early.
        if (player.tickCount % REGEN_INTERVAL != 0) return;

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        // Regen mana
        float currentMana = data.getMana();
        float maxMana = data.getMaxMana();

        if (currentMana < maxMana) {
            float manaRegen = (float) PlayerStatCalculator.calculateManaRegen(data);
            // Capping with min keeps mana from passing its max: mana 95 of 100 with a regen of 10
            // becomes 100, not 105.
            float regenedMana = Math.min(maxMana, currentMana + manaRegen);
            data.setMana(regenedMana);
        }

        // Regen health while the food level is above 10
        if (player.getHealth() < player.getMaxHealth() && player.getFoodData().getFoodLevel() > 10) {
            float healthRegen = (float) PlayerStatCalculator.calculateHealthRegen(data);
            // Health is capped the same way, against the player's current max health attribute.
            float regenedHealth = Math.min(player.getMaxHealth(), player.getHealth() + healthRegen);
            player.setHealth(regenedHealth);
        }

        PacketDistributor.sendToPlayer(
                player,
                SyncPlayerRPGDataPayload.from(data)
        );
    }
}
