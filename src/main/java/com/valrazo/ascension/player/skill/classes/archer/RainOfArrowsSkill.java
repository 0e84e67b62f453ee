/*
 * Drops a volley of downward-moving arrows around the point the player is aiming at, once a bow or
 * crossbow is confirmed in the main hand. activate checks the held item, then calls fire. fire
 * reads Senses and Agility to set the arrow count and per-arrow damage. It takes its aim point
 * from getTargetEntityPosition, falling back to a block pick or a point at full range when that
 * returns Vec3.ZERO.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;
import com.valrazo.ascension.projectiles.ArcherArrow;

import java.util.Optional;
import java.util.Random;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class RainOfArrowsSkill extends ActiveSkill {

    private static final double TARGET_DISTANCE = 200.0;

    /**
     * This is the minimum arrow count. fire uses it unless the stat-based count is larger.
     */
    private static int ARROW_COUNT = 8;
    private static double AREA_RADIUS = 3.0;
    private static final double ARROW_HEIGHT = 10.0;

    private static final double BASE_DAMAGE = 3.0;
    private static final double SENSES_DAMAGE_MULTIPLIER = 1.0;

    private static final float ARROW_SPEED = 1.5F;

    public RainOfArrowsSkill() {
        super(
                "rain_of_arrows",
                "Rain of Arrows",
                "Calls down a barrage of arrows over a targeted area, dealing damage based on the player's Senses.",
                SkillRarity.RARE,
                SkillType.ACTIVE,
                25,
                10,
                0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        if (!player.getMainHandItem().is(Items.BOW) && !player.getMainHandItem().is(Items.CROSSBOW)) {
            player.sendSystemMessage(Component.literal("You must have a ranged weapon equipped."));
            return false;
        }

        fire(player);

        return true;
    }

    public static void fire(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);
        double agility = data.getEffectiveStat(PlayerStatuses.AGILITY);
        // The combined stats give one arrow per 10 points, with a floor of ARROW_COUNT. Agility 60
        // and Senses 40 give 100/10 = 10 arrows. Agility 20 and Senses 30 give 5, so 8 arrows are
        // used.
        int arrowCount = Math.max(ARROW_COUNT, (int)((agility+senses)/10));

        // Damage scales only with Senses. For example, Senses 12 gives 3 + 12 × 1.0 = 15 per
        // arrow.
        float damage = (float) (BASE_DAMAGE + (senses * SENSES_DAMAGE_MULTIPLIER));

        // Find targeted location
        Vec3 targetPosition = getTargetEntityPosition(player);
        // Vec3.ZERO is the value getTargetEntityPosition returns when no entity was hit, so it
        // triggers the block-based fallback.
        if(targetPosition == Vec3.ZERO) {
            // A partial tick of 0 and false for fluids make the pick stop at blocks but pass
            // through water and lava.
            HitResult hit = player.pick(TARGET_DISTANCE, 0.0F, false);
            if (hit.getType() != HitResult.Type.MISS) {
                targetPosition = hit.getLocation();
            } else {
                // On a miss, the volley centres on the point 200 blocks straight along the
                // player's view.
                targetPosition =
                        player.getEyePosition().add(player.getLookAngle().normalize().scale(TARGET_DISTANCE));
            }
        }

        // Create arrows inside radius
        Random random = new Random();
        for (int i = 0; i < arrowCount; i++) {

            double angle = random.nextDouble() * Math.PI * 2;
            // Taking the square root of the random fraction spreads the points evenly over the
            // disk's area. Without it, arrows would bunch near the centre.
            double distance = Math.sqrt(random.nextDouble()) * AREA_RADIUS;
            double offsetX = Math.cos(angle) * distance;
            double offsetZ = Math.sin(angle) * distance;

            // Every arrow starts ARROW_HEIGHT above the target's Y level, at its own horizontal
            // offset.
            Vec3 spawnPosition = targetPosition.add(offsetX, ARROW_HEIGHT, offsetZ);

            ArcherArrow arrow = new ArcherArrow(
                    EntityType.ARROW,
                    player.level()
            );

            arrow.setOwner(player);
            arrow.setPos(spawnPosition.x, spawnPosition.y, spawnPosition.z);
            arrow.setBaseDamage(damage);
            // The arrows get purely vertical motion, so they fall straight down onto the spread
            // area.
            arrow.setDeltaMovement(0, -ARROW_SPEED, 0);

            player.level().addFreshEntity(arrow);
        }

        player.sendSystemMessage(Component.literal("§aRain of Arrows!"));
    }

    @Override
    public void deactivate(ServerPlayer player) {
    }
    /**
     * Returns the position of the nearest pickable entity whose slightly enlarged box is crossed
     * by the player's view ray within TARGET_DISTANCE, or Vec3.ZERO if none is.
     */
    public static Vec3 getTargetEntityPosition(ServerPlayer player) {
        Vec3 eyePosition = player.getEyePosition();

        Vec3 lookDirection = player.getLookAngle().normalize();

        Vec3 endPosition = eyePosition.add(
                lookDirection.scale(TARGET_DISTANCE));

        // The box sweeps the player's own bounds along the full look vector and grows by 1, so it
        // contains every entity the ray could reach.
        AABB searchBox = player.getBoundingBox()
                .expandTowards(lookDirection.scale(TARGET_DISTANCE))
                .inflate(1.0);

        Entity target = null;
        double closestDistance = Double.MAX_VALUE;

        for (Entity entity : player.level().getEntities(
                player,
                searchBox,
                candidate -> candidate.isPickable() && candidate != player
        )) {
            // Adding 0.3 to each side makes small or thin entities easier to hit with the ray.
            AABB entityBox = entity.getBoundingBox().inflate(0.3);

            Optional<Vec3> optionalHit = entityBox.clip(
                    eyePosition,
                    endPosition
            );

            if (optionalHit.isPresent()) {
                // Squared distance is enough here, since it is only compared against other squared
                // distances.
                double distance = eyePosition.distanceToSqr(
                        optionalHit.get()
                );

                if (distance < closestDistance) {
                    closestDistance = distance;
                    target = entity;
                }
            }
        }
        if( target == null)
            return Vec3.ZERO;
        return target.position();
    }
}
