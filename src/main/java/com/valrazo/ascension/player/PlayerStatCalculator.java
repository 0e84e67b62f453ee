package com.valrazo.ascension.player;

import java.util.concurrent.ThreadLocalRandom;

public final class PlayerStatCalculator {

    // Base values before any stat investment
    private static final double BASE_HEALTH = 20.0;
    private static final double BASE_MOVEMENT_SPEED = 0.1;
    private static final double BASE_ATTACK_SPEED = 4.0;
    private static final double BASE_MANA = 50.0;

    // Idle regeneration defaults before stat investment
    private static final double BASE_HEALTH_REGEN = 0.5;
    private static final double BASE_MANA_REGEN = 0.25;

    private PlayerStatCalculator() {
    }

    // ===== HEALTH & REGEN =====

    /**
     * Calculate max health based on Vitality stat.
     */
    public static double calculateMaxHealth(PlayerRPGData data) {
        double vitality = data.getEffectiveStat(PlayerStatuses.VITALITY);

        vitality = sanitizeStat(vitality);

        // +1 HP per point (20 HP with 1 Vitality -> 29 HP at 10 Vitality)
        return BASE_HEALTH + (vitality - 1.0) * 1.0;
    }

    /**
     * Calculate health regeneration (HP/sec equivalent) based on Vitality.
     */
    public static double calculateHealthRegen(PlayerRPGData data) {
        double vitality = data.getEffectiveStat(PlayerStatuses.VITALITY);

        vitality = sanitizeStat(vitality);

        // +0.1 HP/s per point above base (0.5 at 1 Vitality up to 1.0 at 6 Vitality)
        return BASE_HEALTH_REGEN + (vitality - 1.0) * 0.10;
    }

    // ===== DAMAGE & ATTACK SPEED =====

    /**
     * Calculate flat bonus damage from Strength.
     */
    public static double calculateStrengthDamage(PlayerRPGData data) {
        double strength = data.getEffectiveStat(PlayerStatuses.STRENGTH);

        strength = sanitizeStat(strength);

        // +0.5 damage per point (5 damage at 10 Strength)
        return strength * 0.5;
    }

    /**
     * Calculate final attack damage.
     */
    public static double calculateAttackDamage(double baseDamage, PlayerRPGData data) {
        if (baseDamage <= 0.0) {
            return 0.0;
        }

        double strengthBonus = calculateStrengthDamage(data);

        return Math.max(0.0, baseDamage + strengthBonus);
    }

    /**
     * Calculate attack speed (attacks/second) based on Agility.
     */
    public static double calculateAttackSpeed(PlayerRPGData data) {
        double agility = data.getEffectiveStat(PlayerStatuses.AGILITY);
        agility = sanitizeStat(agility);

        // +0.005 attacks/sec per point (20 = 4.1 total speed, 100 = 4.5 total speed)
        double bonus = agility * 0.005;

        // Cap at 10 attacks/second
        return Math.min(BASE_ATTACK_SPEED + bonus, 10.0);
    }

    /**
     * Calculate defense reduction from Defense stat.
     */
    public static double calculateDefenseReduction(PlayerRPGData data) {
        double defense = data.getEffectiveStat(PlayerStatuses.DEFENSE);

        defense = sanitizeStat(defense);

        return defense * 0.25;
    }

    /**
     * Apply defense to incoming damage.
     */
    public static double calculateDamageTaken(double incomingDamage, PlayerRPGData data) {
        if (incomingDamage <= 0.0) {
            return 0.0;
        }

        double reduction = calculateDefenseReduction(data);

        return Math.max(0.0, incomingDamage - reduction);
    }

    /**
     * Calculate movement speed multiplier based on Agility stat.
     */
    public static double calculateMovementSpeed(PlayerRPGData data) {
        double agility = data.getEffectiveStat(PlayerStatuses.AGILITY);

        agility = sanitizeStat(agility);

        // +0.0005 speed per point (20 agility -> +0.01 speed -> 0.11 total)
        double speed = BASE_MOVEMENT_SPEED + (agility * 0.0005);

        // Cap at 0.5 (very high agility)
        return Math.min(speed, 0.5);
    }

    /**
     * Calculate dodge chance from Agility and Senses.
     */
    public static double calculateDodgeChance(PlayerRPGData data) {
        double dodge = data.getEffectiveStat(PlayerStatuses.AGILITY) + data.getEffectiveStat(PlayerStatuses.SENSES);

        dodge = sanitizeStat(dodge / 2.0);

        // +0.25% per point (capped at 40%)
        double chance = dodge * 0.0025;

        return clamp(chance, 0.0, 0.40);
    }

    /**
     * Check if attack was dodged.
     */
    public static boolean rollDodge(PlayerRPGData data) {
        double dodgeChance = calculateDodgeChance(data);

        return ThreadLocalRandom.current().nextDouble() < dodgeChance;
    }

    // ===== MANA & REGEN =====

    /**
     * Calculate max mana based on Intelligence stat.
     */
    public static double calculateMaxMana(PlayerRPGData data) {
        double intelligence = data.getEffectiveStat(PlayerStatuses.INTELLIGENCE);

        intelligence = sanitizeStat(intelligence);

        // +10 mana per point (60 at 1 INT, 110 at 6 INT)
        return BASE_MANA + (intelligence * 10.0);
    }

    /**
     * Calculate mana regeneration per second from Intelligence.
     */
    public static double calculateManaRegen(PlayerRPGData data) {
        double intelligence = data.getEffectiveStat(PlayerStatuses.INTELLIGENCE);
        intelligence = sanitizeStat(intelligence);

        // +0.25 mana/sec per Intelligence point (1 INT -> 0.25 mps)
        return BASE_MANA_REGEN * intelligence;
    }

    // ===== CRITICAL HIT =====

    /**
     * Calculate critical hit chance from Senses.
     */
    public static double calculateCriticalChance(PlayerRPGData data) {
        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);

        senses = sanitizeStat(senses);

        // +0.5% per point (capped at 50%)
        double chance = senses * 0.005;

        return clamp(chance, 0.0, 0.50);
    }

    /**
     * Check if attack scores a critical hit.
     */
    public static boolean rollCritical(PlayerRPGData data) {
        double criticalChance = calculateCriticalChance(data);

        return ThreadLocalRandom.current().nextDouble() < criticalChance;
    }

    /**
     * Calculate critical multiplier from Senses.
     */
    public static double calculateCriticalMultiplier(PlayerRPGData data) {
        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);

        senses = sanitizeStat(senses);

        // Base 1.5x (150%), +0.5% per Senses point, cap at 2.0x (200%)
        double multiplier = 1.5 + (senses * 0.005);

        return clamp(multiplier, 1.5, 2.0);
    }

    /**
     * Apply critical hit multiplier to damage.
     */
    public static double calculateCriticalDamage(double damage, PlayerRPGData data) {
        if (damage <= 0.0) {
            return 0.0;
        }

        double multiplier = calculateCriticalMultiplier(data);

        return damage * multiplier;
    }

    /**
     * Convenience helper for computing damage dealt with crit roll applied.
     */
    public static double calculateDamageWithCritical(double damage, PlayerRPGData data) {
        if (damage <= 0.0) {
            return 0.0;
        }

        if (!rollCritical(data)) {
            return damage;
        }

        return calculateCriticalDamage(damage, data);
    }

    /**
     * Convenience wrapper that applies stats, attack damage, and crit logic.
     */
    public static double calculateFinalAttackDamage(double baseDamage, PlayerRPGData data) {
        if (baseDamage <= 0.0) {
            return 0.0;
        }

        double damage = calculateAttackDamage(baseDamage, data);

        damage = calculateDamageWithCritical(damage, data);

        return Math.max(0.0, damage);
    }

    /**
     * Convenience wrapper for damage taken accounting for defense and dodge.
     */
    public static double calculateFinalDamageTaken(double incomingDamage, PlayerRPGData data) {
        if (incomingDamage <= 0.0) {
            return 0.0;
        }

        // Check for dodge first
        if (rollDodge(data)) {
            return 0.0;
        }

        return calculateDamageTaken(incomingDamage, data);
    }

    /**
     * Clamp health within [0, max].
     */
    public static float clampHealth(float health, float maxHealth) {
        if (Float.isNaN(health) || Float.isInfinite(health)) {
            return 0.0F;
        }

        if (Float.isNaN(maxHealth) || Float.isInfinite(maxHealth)) {
            return 0.0F;
        }

        return Math.max(0.0F, Math.min(health, maxHealth));
    }

    /**
     * Clamp mana within [0, max].
     */
    public static float clampMana(float mana, float maxMana) {
        if (Float.isNaN(mana) || Float.isInfinite(mana)) {
            return 0.0F;
        }

        if (Float.isNaN(maxMana) || Float.isInfinite(maxMana)) {
            return 0.0F;
        }

        return Math.max(0.0F, Math.min(mana, maxMana));
    }

    // ===== HELPER =====

    private static double sanitizeStat(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return 1.0;
        }

        return Math.max(1.0, value);
    }

    private static double clamp(double value, double minimum, double maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }

    /**
     * Calculate accuracy bonus from Senses stat.
     */
    public static double calculateAccuracyBonus(PlayerRPGData data) {
        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);

        senses = sanitizeStat(senses);

        // +0.5% per point (up to 75% max precision), capped at 75%
        double accuracyBonus = senses * 0.005;

        // Cap at 75%
        return clamp(accuracyBonus, 0.0, 0.75);
    }

    /**
     * Apply accuracy bonus to distance-based spread calculation.
     */
    public static double calculateSpreadMultiplier(PlayerRPGData data) {
        double accuracyBonus = calculateAccuracyBonus(data);
        return 1.0 - accuracyBonus; // 1.0 = no reduction, 0.5 = 50% tighter spread
    }
}
