/*
 * Deals one instant melee hit to the nearest pickable entity in front of the player, for 150% of
 * the player's computed strength damage. It first gathers candidates with a coarse box query. It
 * then runs an exact segment-versus-box test on each candidate and keeps the closest hit. The
 * method returns true only when that entity is a LivingEntity and hurt was invoked on it.
 */
package com.valrazo.ascension.player.skill.classes.warrior;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PowerPunchSkill extends ActiveSkill {
    // Raycast parameters
    private static final double RAYCAST_DISTANCE = 3.0; // Distance to check for entities
    /**
     * Example: a strength damage of 10 becomes 10 * 1.5 = 15 damage.
     */
    private static final double STRENGTH_MULTIPLIER = 1.5; // 150% of Strength

    public PowerPunchSkill() {
        super(
            "power_punch",
            "Power Punch",
            "A devastating punch that channels the player's strength into a powerful strike, dealing 150% of their Strength as bonus damage.",
            SkillRarity.NORMAL,
            SkillType.ACTIVE,
            20,
            2.5f,
            0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        // Get player's strength damage for the punch
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        double strengthDamage = PlayerStatCalculator.calculateStrengthDamage(data);
        double powerPunchDamage = strengthDamage * STRENGTH_MULTIPLIER;

        // Raycast to find entity in front of player
        Vec3 eyePosition = player.getEyePosition();
        Vec3 lookDirection = player.getLookAngle().normalize();
        // The test segment runs from the eyes to a point 3 blocks along the unit look vector.
        Vec3 endPosition = eyePosition.add(lookDirection.scale(RAYCAST_DISTANCE));

        // Get entities in the path
        AABB searchBox = player.getBoundingBox()
                .expandTowards(lookDirection.scale(RAYCAST_DISTANCE))
                .inflate(1.0);

        // The player's box is stretched 3 blocks toward the look and then grown by 1 block on
        // every side, so targets slightly off-axis are still candidates. Passing player as the
        // first argument and testing entity != player both keep the caster out of the list.
        var entities = player.level().getEntities(player, searchBox, entity ->
                entity.isPickable() && entity != player
        );

        // Find closest entity
        Entity target = null;
        double closestDistance = Double.MAX_VALUE;

        for (Entity entity : entities) {
            // Each candidate box is padded by 0.3 so near misses still count. clip returns the
            // point where the segment enters the box, or empty if it does not cross it.
            AABB entityBox = entity.getBoundingBox().inflate(0.3);
            Optional<Vec3> hitResult = entityBox.clip(eyePosition, endPosition);

            if (hitResult.isPresent()) {
                // Squared distance is enough for choosing the nearest and avoids a square root.
                // Only entity boxes are tested here, not blocks.
                double distance = eyePosition.distanceToSqr(hitResult.get());
                if (distance < closestDistance) {
                    closestDistance = distance;
                    target = entity;
                }
            }
        }

        // Returning false when nothing is hit lets the caller tell a missed punch from a landed
        // one.
        if (target == null) {
            return false; // No target found
        }

        // Deal damage
        if (target instanceof LivingEntity livingTarget) {
            // The hit is attributed to the player through a player-attack damage source. True is
            // returned whatever hurt itself returns.
            livingTarget.hurt(
                    player.damageSources().playerAttack(player),
                    (float) powerPunchDamage
            );

            return true;
        }

        // The nearest entity was hit but cannot take damage, so the punch reports failure.
        return false;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        // No deactivation logic needed
    }
}
