/*
 * Keeps a server player's max health, movement speed and attack speed attributes and their mana
 * cap in step with the values PlayerStatCalculator derives from the RPG data, and pushes that data
 * and their skill state to the client. Login and respawn both recalculate stats and then send the
 * skill tree, the skill loadout and a fullSync, in that order. A death clone copies the old body's
 * RPG data onto the new player before respawn recalculates from it. Each stat update writes only
 * when the computed value differs, then lowers the current value to the new maximum if it is above
 * it.
 */
package com.valrazo.ascension.event;

import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;
import com.valrazo.ascension.player.skill.SkillManager;
import com.valrazo.ascension.player.skill.SkillSyncUtil;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "dontosascension")
public final class PlayerStatEvents {

    private PlayerStatEvents() {}

    @SubscribeEvent
    public static void onPlayerLogin(
            PlayerEvent.PlayerLoggedInEvent event
    ) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // === Stat baseline ===
        refreshStats(player);

        // === Skill sync ===
        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);

        // === Global state sync ===
        fullSync(player);
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!event.isWasDeath()) return;

        PlayerRPGData oldData =
                event.getOriginal().getData(ModPlayerAttachments.RPG_DATA);

        PlayerRPGData newData =
                event.getEntity().getData(ModPlayerAttachments.RPG_DATA);

        // copyFrom moves the dead player's RPG data into the new player's attachment, so the
        // refresh on respawn works from the carried-over data and not a fresh default.
        newData.copyFrom(oldData);
    }

    @SubscribeEvent
    public static void onPlayerRespawn(
            PlayerEvent.PlayerRespawnEvent event
    ) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        refreshStats(player);
        // Respawn repeats the login sequence, with passive-skill reactivation placed between the
        // stat refresh and the skill syncs.
        SkillManager.reactivatePassiveSkills(player);

        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);

        fullSync(player);
    }

    // ==========================
    // Stat calculation
    // ==========================

    public static void refreshStats(ServerPlayer player) {
        // Every update reads the same data object, and the single packet sent at the end carries
        // any new max mana and clamped mana; PlayerXPEvents calls this after each XP award.
        PlayerRPGData data =
                player.getData(ModPlayerAttachments.RPG_DATA);

        updateMaxHealth(player, data);
        updateMovementSpeed(player, data);
        updateAttackSpeed(player, data);
        updateMana(player, data);

        syncRPGData(player);
    }

    private static void updateMaxHealth(ServerPlayer player, PlayerRPGData data) {
        AttributeInstance maxHealth =
                player.getAttribute(Attributes.MAX_HEALTH);
        // getAttribute returns null when the entity lacks the attribute, and the update is then
        // skipped.
        if (maxHealth == null) return;

        double targetHealth =
                PlayerStatCalculator.calculateMaxHealth(data);

        // The base value is set only when it differs, so a refresh with unchanged data leaves the
        // attribute untouched.
        if (Double.compare(maxHealth.getBaseValue(), targetHealth) != 0) {
            maxHealth.setBaseValue(targetHealth);
        }

        // Lowering max health can leave current health above it: health 30 with a new max of 24 is
        // cut to 24, while health 10 stays 10.
        float safeHealth =
                Math.min(player.getHealth(), (float) targetHealth);

        if (Float.compare(player.getHealth(), safeHealth) != 0) {
            player.setHealth(safeHealth);
        }
    }

    private static void updateMovementSpeed(ServerPlayer player, PlayerRPGData data) {
        AttributeInstance movementSpeed =
                player.getAttribute(Attributes.MOVEMENT_SPEED);
        if (movementSpeed == null) return;

        double targetSpeed =
                PlayerStatCalculator.calculateMovementSpeed(data);

        if (Double.compare(movementSpeed.getBaseValue(), targetSpeed) != 0) {
            movementSpeed.setBaseValue(targetSpeed);
        }
    }

    private static void updateAttackSpeed(ServerPlayer player, PlayerRPGData data) {
        AttributeInstance attackSpeed =
                player.getAttribute(Attributes.ATTACK_SPEED);
        if (attackSpeed == null) return;

        double targetSpeed =
                PlayerStatCalculator.calculateAttackSpeed(data);

        if (Double.compare(attackSpeed.getBaseValue(), targetSpeed) != 0) {
            attackSpeed.setBaseValue(targetSpeed);
        }
    }

    private static void updateMana(ServerPlayer player, PlayerRPGData data) {
        float targetMaxMana =
                (float) PlayerStatCalculator.calculateMaxMana(data);

        // Unlike the attributes, max mana is written on every refresh; current mana is then
        // clamped like health, so mana 80 with a new max of 50 becomes 50.
        data.setMaxMana(targetMaxMana);

        float safeMana =
                Math.min(data.getMana(), targetMaxMana);

        if (Float.compare(data.getMana(), safeMana) != 0) {
            data.setMana(safeMana);
        }
    }

    // ==========================
    // Sync helpers
    // ==========================

    /**
     * Sends the player's RPG data to their client.
     */
    public static void syncRPGData(ServerPlayer player) {
        PlayerRPGData data =
                player.getData(ModPlayerAttachments.RPG_DATA);

        PacketDistributor.sendToPlayer(
                player,
                SyncPlayerRPGDataPayload.from(data)
        );
    }

    /**
     * Syncs RPG data, skill tree and skill loadout.
     */
    public static void fullSync(ServerPlayer player) {
        // refreshStats already ends with this same RPG data packet, so callers that run both send
        // it again here.
        syncRPGData(player);
        SkillSyncUtil.sendSkillTreeSync(player);
        SkillSyncUtil.sendSkillLoadoutSync(player);
    }
}
