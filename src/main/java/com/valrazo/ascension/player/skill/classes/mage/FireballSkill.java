/*
 * Launches a fireball projectile along the player's view, with damage scaled from the player's
 * effective Intelligence. The damage is computed first and then handed to the projectile's
 * constructor. The projectile is positioned, given its velocity, and added to the world in that
 * order. No state is kept between casts, and deactivation does nothing.
 */
package com.valrazo.ascension.player.skill.classes.mage;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;
import com.valrazo.ascension.projectiles.AscensionFireball;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class FireballSkill extends ActiveSkill {
    private static final int EXPLOSION_POWER = 2;
    private static final double INTELLIGENCE_MULTIPLIER = 1.5; // 150% of Intelligence

    public FireballSkill() {
        super(
            "fire_ball",
            "Fireball",
            "Launches a blazing fireball that explodes on impact, dealing damage based on 150% of the player's Intelligence.",
            SkillRarity.NORMAL,
            SkillType.ACTIVE,
            30,
            2.5f,
            0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // Effective Intelligence is read at cast time, so temporary bonuses such as Arcane Core's
        // are already included.
        double intelligence = data.getEffectiveStat(PlayerStatuses.INTELLIGENCE);

        // Calculate fireball damage: 150% of Intelligence
        float fireballDamage = (float) (intelligence * INTELLIGENCE_MULTIPLIER);

        Vec3 eyePosition = player.getEyePosition();
        // Normalizing makes the vector unit length, so the scale factors below are measured in
        // blocks.
        Vec3 lookAngle = player.getLookAngle().normalize();

        // Spawn the fireball slightly in front of the player's eyes.
        double offset = 0.5;
        // The spawn point is 0.5 blocks from the eyes along the look direction. Looking straight
        // along +X from eye height 65.6, it lands at x+0.5, y 65.6.
        double spawnX = eyePosition.x + lookAngle.x * offset;
        double spawnY = eyePosition.y + lookAngle.y * offset;
        double spawnZ = eyePosition.z + lookAngle.z * offset;

        // Small look-direction vector passed to the projectile.
        Vec3 look = lookAngle.scale(0.1);
        AscensionFireball fireball = new AscensionFireball(player.serverLevel(), player, look, fireballDamage);
        System.out.println("Fireball damage: " + fireballDamage);
        fireball.setPos(spawnX, spawnY, spawnZ);

        // Initial velocity along the look direction.
        fireball.setDeltaMovement(lookAngle.scale(1.5));
        player.level().addFreshEntity(fireball);
        // The method reports success unconditionally; no target or world check gates the cast.
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        // No deactivation logic needed
    }
}
