/*
 * Fires one arrow straight along the player's look direction with damage from the Senses stat,
 * reduced by the player's strength damage and never below zero. activate only checks for a bow in
 * the main hand and then delegates to the static fire, which reads the player's RPG data, sizes
 * the damage, builds the arrow and adds it to the world.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;
import com.valrazo.ascension.projectiles.ArcherArrow;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class PowerShotSkill extends ActiveSkill {

    /**
     * Tuning constants used by fire: flat damage, damage per point of Senses, and launch speed.
     */
    private static final double BASE_DAMAGE = 5.0;
    private static final double SENSES_DAMAGE_MULTIPLIER = 0.75;
    private static final float ARROW_SPEED = 5.0F;

    public PowerShotSkill() {
        super(
                "power_shot",
                "Power Shot",
                "Fires a powerful arrow that deals increased damage based on the player's Senses.",
                SkillRarity.NORMAL,
                SkillType.ACTIVE,
                15,
                5,
                0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        // Only the main hand is checked, so an off-hand bow is refused with a message and the
        // skill reports failure.
        if (!player.getMainHandItem().is(Items.BOW)) {
            player.sendSystemMessage(Component.literal("You must have a bow equipped."));
            return false;
        }

        fire(player);

        return true;
    }

    /**
     * Can be called directly, which skips the bow check in activate.
     */
    public static void fire(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);
        // For example, Senses 10 gives 5 + 10 × 0.75 = 12.5 before the next line.
        float damage = (float) (BASE_DAMAGE + (senses * SENSES_DAMAGE_MULTIPLIER));
        // The strength damage from PlayerStatCalculator is subtracted and the result clamped at
        // zero: with 12.5 above, a strength value of 3 leaves 9.5, while 15 leaves 0 instead of a
        // negative damage.
        damage = (float) Math.max(0, damage - PlayerStatCalculator.calculateStrengthDamage(data));

        Vec3 direction = player.getLookAngle().normalize();

        // Half a block ahead of the eyes so the arrow starts in front of the face.
        Vec3 spawnPosition = player.getEyePosition().add(direction.scale(0.5));

        // The arrow gets an empty stack and the item currently in the main hand as its last two
        // arguments.
        ArcherArrow arrow = new ArcherArrow(
                player.level(),
                spawnPosition.x,
                spawnPosition.y,
                spawnPosition.z,
                ItemStack.EMPTY,
                player.getMainHandItem()
        );

        arrow.setOwner(player);
        arrow.setPos(spawnPosition.x, spawnPosition.y, spawnPosition.z);
        arrow.setBaseDamage(damage);
        // Inaccuracy 0 means no random spread around the look direction.
        arrow.shoot(
                direction.x,
                direction.y,
                direction.z,
                ARROW_SPEED,
                0.0F
        );

        player.level().addFreshEntity(arrow);
    }

    @Override
    public void deactivate(ServerPlayer player) {
    }
}
