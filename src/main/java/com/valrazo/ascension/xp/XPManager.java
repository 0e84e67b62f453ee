/*
 * Maps a killed living entity to a fixed integer XP reward according to its entity type, keeping
 * no state between calls. The one static method reads the type once and walks a fixed chain of
 * checks, so the reward depends only on the type, never on size, health or equipment. Results
 * range from 1 up to 1000.
 */
package com.valrazo.ascension.xp;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * Central manager for custom XP values.
 */
public final class XPManager {

    /**
     * Blocks instantiation, since all behaviour lives in the static method and there is no
     * instance state.
     */
    private XPManager() {}

    /**
     * Returns the XP reward for killing a given entity.
     */
    public static int getXPReward(LivingEntity entity) {
        // The type is read once and compared by reference, which works because each vanilla
        // EntityType constant is a single shared instance. The first matching branch wins. Any
        // type not listed, such as a player or a mob added by another mod, falls through to a
        // reward of 1. A null entity throws NullPointerException here.
        EntityType<?> type = entity.getType();

        // ── No-aggro passive mobs ───────────────────────────────────────────
        if (type == EntityType.CHICKEN)  return 1;
        // These passive mobs share the fallback value of 1, so they keep a reward of 1 even if the
        // fallback is changed, as long as their explicit branches remain.
        if (type == EntityType.COW)      return 1;
        if (type == EntityType.PIG)      return 1;
        if (type == EntityType.SHEEP)    return 1;
        if (type == EntityType.RABBIT)   return 1;

        // ── Water and small creatures ───────────────────────────────────────
        if (type == EntityType.COD)           return 1;
        if (type == EntityType.SALMON)        return 1;
        if (type == EntityType.TROPICAL_FISH) return 1;
        if (type == EntityType.PUFFERFISH)    return 2;
        if (type == EntityType.TADPOLE)       return 1;
        if (type == EntityType.FROG)          return 2;
        if (type == EntityType.ARMADILLO)     return 2;
        if (type == EntityType.BAT)           return 1;
        if (type == EntityType.SQUID)         return 1;
        if (type == EntityType.GLOW_SQUID)    return 2;

        // ── Neutral passive mobs ─────────────────────────────────────────────
        if (type == EntityType.BEE)     return 3;
        if (type == EntityType.GOAT)    return 3;
        if (type == EntityType.DOLPHIN) return 4;
        if (type == EntityType.AXOLOTL) return 3;
        if (type == EntityType.TURTLE)  return 2;
        if (type == EntityType.PANDA)   return 4;
        if (type == EntityType.POLAR_BEAR) return 6;

        // ── Tamable / domesticated ───────────────────────────────────────────
        if (type == EntityType.WOLF)           return 4;
        if (type == EntityType.FOX)            return 2;
        if (type == EntityType.OCELOT)         return 2;
        if (type == EntityType.CAT)            return 2;
        if (type == EntityType.PARROT)         return 2;
        if (type == EntityType.HORSE)          return 3;
        if (type == EntityType.DONKEY)         return 3;
        if (type == EntityType.MULE)           return 4;
        if (type == EntityType.LLAMA)          return 4;
        if (type == EntityType.TRADER_LLAMA)   return 4;
        if (type == EntityType.CAMEL)          return 4;
        if (type == EntityType.MOOSHROOM)      return 3;

        // ── Village / environmental ─────────────────────────────────────────
        if (type == EntityType.VILLAGER)        return 2;
        if (type == EntityType.WANDERING_TRADER) return 5;
        if (type == EntityType.IRON_GOLEM)      return 15;
        if (type == EntityType.SNOW_GOLEM)      return 3;
        if (type == EntityType.ALLAY)           return 2;

        // ── Basic Overworld hostile ──────────────────────────────────────────
        if (type == EntityType.ZOMBIE)  return 10;
        // Variants are worth more than their base mob: a husk or drowned returns 12 against a
        // zombie's 10, and a stray returns 12 against a skeleton's 10.
        if (type == EntityType.HUSK)    return 12;
        if (type == EntityType.DROWNED) return 12;
        if (type == EntityType.SKELETON) return 10;
        if (type == EntityType.STRAY)   return 12;
        if (type == EntityType.BOGGED)  return 15;
        if (type == EntityType.SPIDER)  return 8;
        if (type == EntityType.CAVE_SPIDER) return 12;
        if (type == EntityType.CREEPER) return 15;
        if (type == EntityType.SILVERFISH) return 5;
        if (type == EntityType.ENDERMITE)  return 7;

        // ── Advanced hostile ─────────────────────────────────────────────────
        if (type == EntityType.ZOMBIFIED_PIGLIN) return 12;
        if (type == EntityType.PIGLIN)       return 15;
        if (type == EntityType.PIGLIN_BRUTE) return 40;
        if (type == EntityType.HOGLIN)       return 18;
        if (type == EntityType.ZOGLIN)       return 25;
        if (type == EntityType.BLAZE)        return 30;
        if (type == EntityType.WITHER_SKELETON) return 35;
        // Size is not checked, so every magma cube returns 10 whatever its size.
        if (type == EntityType.MAGMA_CUBE)   return 10;
        if (type == EntityType.GHAST)        return 35;
        if (type == EntityType.ENDERMAN)     return 25;
        if (type == EntityType.SHULKER)      return 40;
        if (type == EntityType.PILLAGER)     return 20;
        if (type == EntityType.VINDICATOR)   return 35;
        if (type == EntityType.EVOKER)       return 50;
        if (type == EntityType.VEX)          return 20;
        if (type == EntityType.RAVAGER)      return 75;
        if (type == EntityType.GUARDIAN)     return 30;
        // The elder guardian returns more than three times a regular guardian's reward, 100
        // against 30.
        if (type == EntityType.ELDER_GUARDIAN) return 100;
        if (type == EntityType.WITCH)        return 25;
        if (type == EntityType.PHANTOM)      return 20;
        // Like the magma cube, a slime's reward ignores size, so every slime returns 5.
        if (type == EntityType.SLIME)        return 5;
        if (type == EntityType.BREEZE)       return 35;

        // ── Bosses ──────────────────────────────────────────────────────────
        if (type == EntityType.WARDEN)       return 250;
        // Bosses carry the largest rewards: 250 for the warden, 500 for the wither and 1000 for
        // the ender dragon, which is the highest value the method can return.
        if (type == EntityType.WITHER)       return 500;
        if (type == EntityType.ENDER_DRAGON) return 1000;

        // ── Fallback ────────────────────────────────────────────────────────
        return 1;
    }
}
