package com.valrazo.ascension.player.skill.classes.mage;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.skill.MovementSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Movement skill that teleports the player to the looked-at block or entity within MAX_DISTANCE of
 * their feet, or else dashes a short way along the look vector.
 */
public class BlinkSkill extends MovementSkill {
    // Constants
    private static final double MAX_DISTANCE = 50.0; // Limit shown in the description
    private static final double DASH_DISTANCE = 6.0; // Blink dash distance fallback
    private static final double RAYCAST_DISTANCE = 100.0; // How far we search for a valid target ray
    private static final float BASE_MANA_COST = 5.0f; // Base cost for blink
    private static final float MANA_PER_BLOCK = 2.0f; // Additional mana per block traveled
    private static final double TARGET_GAP = 0.35; // Distance kept in front of the hit point
    private static final double POSITION_STEP = 0.25; // Quarter block positional search granularity

    public BlinkSkill() {
        super(
            "blink",
            "Blink",
            "Teleport to the block or entity you are looking at. The farther the destination, the more mana is consumed. Limit is " + (int)MAX_DISTANCE + " blocks",
            SkillRarity.NORMAL,
            SkillType.MOVEMENT,
            15,
            5,
            0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        float currentMana = data.getMana();

        // First attempt: true raycast targeting
        HitResult hit = player.pick(RAYCAST_DISTANCE, 0.0F, false);
        // An entity in front of the block hit (or the ray's end) is the target instead
        Vec3 eye = player.getEyePosition();
        // Only entities nearer than the block hit count, because the search is capped at the
        // squared eye-to-hit distance. The box grows along the ray and then by one block so
        // entities beside the ray are found.
        EntityHitResult entityHit = ProjectileUtil.getEntityHitResult(player, eye, hit.getLocation(),
                player.getBoundingBox().expandTowards(eye.vectorTo(hit.getLocation())).inflate(1.0), Entity::isPickable, eye.distanceToSqr(hit.getLocation()));
        if (entityHit != null) hit = entityHit;
        if (hit.getType() != HitResult.Type.MISS) {
            // Determine a target destination
            Vec3 targetPosition = getTargetPosition(player, hit);
            // Distance is measured from the feet, not the eye. Hits between 50 and the 100-block
            // ray range fail this check and fall through to the dash.
            if (targetPosition != null && player.position().distanceTo(targetPosition) <= MAX_DISTANCE) {
                double distance = player.position().distanceTo(targetPosition);
                float manaCost = calculateManaCost(distance);
                // This check uses the raw target distance and returns without dashing. A player
                // who could afford a nearer safe spot is still refused here.
                if (currentMana < manaCost) {
                    player.sendSystemMessage(Component.literal("§cNot enough mana! §7Required: " + formatNumber(manaCost) + " | Available: " + formatNumber(currentMana)));
                    return false;
                }

                // Try to find a safe, collision-aware landing spot
                Vec3 safePosition = findSafeTargetPosition(player, targetPosition);
                if (safePosition != null) {
                    double actualDistance = player.position().distanceTo(safePosition);
                    float actualManaCost = calculateManaCost(actualDistance);

                    // Re-check the cost for the adjusted landing spot
                    if (currentMana < actualManaCost) {
                        player.sendSystemMessage(Component.literal("§cNot enough mana!"));
                        return false;
                    }

                    data.setMana(currentMana - actualManaCost);
                    player.teleportTo(safePosition.x, safePosition.y, safePosition.z);
                    player.sendSystemMessage(Component.literal("§dBlink! §7(" + formatNumber(actualManaCost) + " mana)"));
                    return true;
                }
            }
        }

        // If no valid target within the limit or no safe landing spot, perform dash blink fallback
        return performDash(player, data, currentMana);
    }

    // Choose the exact position to stand based on hit type
    private Vec3 getTargetPosition(ServerPlayer player, HitResult hit) {
        if (hit instanceof BlockHitResult blockHit) {
            Vec3 hitLoc = blockHit.getLocation();
            // Step back a tiny bit along the look vector so collision keeps you out of the block
            Vec3 look = player.getEyePosition().vectorTo(hitLoc).normalize();
            // Backing 0.35 along the view ray keeps the destination on the player's side of the
            // hit face.
            return hitLoc.subtract(look.scale(TARGET_GAP));
        } else if (hit instanceof EntityHitResult entityHit) {
            Entity entity = entityHit.getEntity();
            AABB box = entity.getBoundingBox();
            Vec3 center = box.getCenter();
            Vec3 look = player.getEyePosition().vectorTo(center).normalize();
            // Backing off by at least half the entity's X width puts the destination outside its
            // box on the near side.
            return center.subtract(look.scale(Math.max(TARGET_GAP, box.getXsize()*0.5)));
        }
        return null;
    }

    // Walk backwards along the vector from player->target until we find a collision free spot
    private Vec3 findSafeTargetPosition(ServerPlayer player, Vec3 target) {
        Vec3 start = player.position();
        Vec3 dirVec = start.vectorTo(target);
        double totalDistance = dirVec.length();
        // A target practically at the feet gives null, which sends activate to the dash.
        if (totalDistance <= 0.01) return null;
        dirVec = dirVec.normalize();

        // Search from the target back toward the player
        for (double dist = 0.0; dist <= totalDistance; dist += POSITION_STEP) {
            Vec3 candidate = target.subtract(dirVec.scale(dist));
            AABB box = player.getBoundingBox().move(candidate.x - player.getX(), candidate.y - player.getY(), candidate.z - player.getZ());
            if (player.level().noCollision(player, box)) {
                return candidate;
            }
        }
        return null;
    }

    private float calculateManaCost(double distance) {
        // Example: 10 blocks costs 5 + 20 = 25 mana, and the 50-block limit costs 105.
        return BASE_MANA_COST + (float)(distance * MANA_PER_BLOCK);
    }

    private boolean performDash(ServerPlayer player, PlayerRPGData data, float currentMana) {
        Vec3 look = player.getLookAngle();
        // progressively shorten dash until a free cell
        for (double dist = DASH_DISTANCE; dist >= 0.5; dist -= POSITION_STEP) {
            Vec3 target = player.position().add(look.x * dist, look.y * dist, look.z * dist);
            AABB box = player.getBoundingBox().move(target.x - player.getX(), target.y - player.getY(), target.z - player.getZ());
            if (player.level().noCollision(player, box)) {
                float manaCost = calculateManaCost(dist);
                if (currentMana < manaCost) {
                    player.sendSystemMessage(Component.literal("§cNot enough mana! §7Required: " + formatNumber(manaCost) + " | Available: " + formatNumber(currentMana)));
                    return false;
                }
                data.setMana(currentMana - manaCost);
                player.teleportTo(target.x, target.y, target.z);
                player.sendSystemMessage(Component.literal("§dBlink! §7(" + formatNumber(manaCost) + " mana)"));
                return true;
            }
        }
        player.sendSystemMessage(Component.literal("§cBlink failed: no safe destination!"));
        return false;
    }

    private String formatNumber(float number) {
        // Whole values print without decimals, so 17.0 gives "17". Others get one decimal in the
        // default locale's format.
        if (number == (int) number) {
            return String.valueOf((int) number);
        }
        return String.format("%.1f", number);
    }

    @Override
    public void deactivate(ServerPlayer player) {
        // No deactivation behavior needed
    }
}
