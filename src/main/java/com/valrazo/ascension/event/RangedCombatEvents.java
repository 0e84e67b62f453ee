/*
 * Steers freshly fired arrows from players with the eagle_eye skill toward where they are looking.
 * The join handler filters by arrow, owner and skill, then applyEagleEye blends the arrow's
 * heading with the look vector while keeping its original speed.
 */
package com.valrazo.ascension.event;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(
        modid = "dontosascension"
)
public class RangedCombatEvents {
    @SubscribeEvent
    public static void onArrowSpawn(EntityJoinLevelEvent event) {
        // Arrows loaded from saved chunks are skipped, so the correction happens only once, at
        // launch.
        if (!(event.getEntity() instanceof AbstractArrow arrow) || event.loadedFromDisk()) return;

        Entity owner = arrow.getOwner();
        if (!(owner instanceof ServerPlayer player)) return;

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        if (!data.hasSkill("eagle_eye")) return;

        applyEagleEye(player, arrow);
    }


    private static void applyEagleEye(ServerPlayer player, AbstractArrow arrow) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        float accuracy = (float) PlayerStatCalculator.calculateSpreadMultiplier(data);
        if (accuracy <= 0) return;

        Vec3 currentVelocity = arrow.getDeltaMovement();
        // A near-zero velocity has no direction that can be normalized.
        if (currentVelocity.lengthSqr() <= 0.000001) return;

        Vec3 arrowDirection = currentVelocity.normalize();
        Vec3 playerDirection = player.getLookAngle().normalize();

        // The multiplier is the blend weight: 0 keeps the arrow's heading, 1 uses the look
        // direction fully; renormalizing restores unit length.
        Vec3 correctedDirection =
                arrowDirection.lerp(playerDirection, accuracy).normalize();

        double speed = currentVelocity.length();
        // Scaling by the old speed changes only the aim, not the power.
        Vec3 correctedVelocity = correctedDirection.scale(speed);

        arrow.setDeltaMovement(correctedVelocity);
    }
}
