/*
 * Runs a mage active skill that hits every hostile mob in a five-block sphere around the caster
 * with magic damage derived from effective Intelligence, then knocks each one away horizontally.
 * The constructor passes fixed identity, rarity and numeric settings up to ActiveSkill, and
 * activate does the work in one pass. Each target is filtered, damaged, credited as a kill when
 * that hit ended it, and pushed, before one burst of particles and sound plays at the caster.
 */
package com.valrazo.ascension.player.skill.classes.mage;

import com.valrazo.ascension.event.PlayerXPEvents;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.phys.Vec3;

public class ManaExplosionSkill extends ActiveSkill {
    private static final double RADIUS = 5.0;
    /**
     * Multiplies effective Intelligence, so 10 effective Intelligence deals 20 damage to each
     * target.
     */
    private static final double INTELLIGENCE_MULTIPLIER = 2.0; // 200% of Intelligence
    private static final double KNOCKBACK = 0.8;

    public ManaExplosionSkill() {
        super(
            "mana_explosion",
            "Mana Explosion",
            "Releases a burst of mana that deals 200% of the player's Intelligence as magic damage to every enemy within " + (int) RADIUS + " blocks and pushes them away.",
            SkillRarity.RARE,
            SkillType.ACTIVE,
            35,
            8,
            0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        // Reads the effective stat rather than the base one, so status effects on Intelligence
        // change the damage.
        float damage = (float) (data.getEffectiveStat(PlayerStatuses.INTELLIGENCE) * INTELLIGENCE_MULTIPLIER);

        // The inflated bounding box is a cube, and its corners reach farther than RADIUS; the
        // distance check on the next line trims the hits to a sphere.
        for (LivingEntity target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(RADIUS))) {
            // Skips the caster, any non-hostile creature such as a passive animal, and anything in
            // a box corner more than 5 blocks away.
            if (target == player || !(target instanceof Enemy) || player.distanceTo(target) > RADIUS) continue;

            // Recorded before the hit so that a target already dead when the skill fires gives no
            // kill XP; only a hit that takes it from alive to dying awards XP.
            boolean wasAlive = target.isAlive();
            target.hurt(player.damageSources().magic(), damage);

            if (wasAlive && target.isDeadOrDying()) {
                PlayerXPEvents.awardKillXP(player, target);
            }

            // Push the target away from the player
            Vec3 away = new Vec3(target.getX() - player.getX(), 0, target.getZ() - player.getZ()).normalize();
            // The direction is flattened to the ground plane before normalising, so the push is
            // always 0.8 sideways plus a fixed 0.25 lift, whatever the height difference.
            target.push(away.x * KNOCKBACK, 0.25D, away.z * KNOCKBACK);
        }

        ServerLevel level = player.serverLevel();
        // Spawns 10 explosion particles half a block above the caster's feet, spread 0.75 blocks
        // (RADIUS * 0.15) on each axis.
        level.sendParticles(ParticleTypes.EXPLOSION, player.getX(), player.getY() + 0.5D, player.getZ(), 10, RADIUS * 0.15D, RADIUS * 0.15D, RADIUS * 0.15D, 0.0D);
        // A null player lets every nearby client hear the sound, the caster included.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 1.0F, 1.0F);
        // Returns true whether or not any enemy was in range.
        return true;
    }

    @Override
    public void deactivate(ServerPlayer player) {
        // No deactivation logic needed
    }
}
