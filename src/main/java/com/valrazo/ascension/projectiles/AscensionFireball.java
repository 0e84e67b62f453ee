/*
 * A small fireball that hits the entity it strikes with magic damage and sets it on fire. It then
 * spreads weaker splash damage, burning and knockback to living entities nearby. Kill XP goes to
 * the owning server player for each death a hit causes. Block hits only show explosion particles
 * and play a sound. The damage given at construction sets both the direct damage and the blast
 * radius.
 */
package com.valrazo.ascension.projectiles;

import com.valrazo.ascension.event.PlayerXPEvents;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class AscensionFireball extends SmallFireball {

    private final float damage;

    public AscensionFireball(ServerLevel level, LivingEntity owner, Vec3 look, float damage) {
        super(level, owner, look);
        this.damage = damage;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity hit = result.getEntity();
        // Returning here skips all damage, but onHit still discards the projectile after this
        // method returns.
        if (hit == getOwner()) return;

        if (!(hit instanceof LivingEntity living)) {
            discard();
            return;
        }

        // Without a ServerPlayer owner nothing is damaged and no XP can be credited, so the
        // projectile is only removed.
        if (!(this.getOwner() instanceof ServerPlayer player)) {
            discard();
            return;
        }

        // Alive state is captured before hurt so XP is awarded only when this hit causes the
        // death, not for striking an entity that was already dying.
        boolean wasAlive = living.isAlive();
        living.hurt(this.damageSources().magic(), damage);
        living.igniteForSeconds(5);

        if (wasAlive && living.isDeadOrDying()) {
            PlayerXPEvents.awardKillXP(player, living);
        }

        // Radius grows by one block per 50 damage from a base of 3, so damage 100 gives 5. The
        // radius reaches its cap of 8 at damage 250.
        double radius = Math.min(8.0D, 3.0D + damage / 50.0D);
        AABB aoe = living.getBoundingBox().inflate(radius);

        explosion(living, radius);
        for (LivingEntity target : this.level().getEntitiesOfClass(LivingEntity.class, aoe)) {

            // The primary target already took full damage, and the owner must never be splashed.
            if (target == living || target == player) continue;

            double distance = living.distanceTo(target);
            double t = 1.0D - (distance / radius); // 1 near center, 0 at edge
            t = Math.max(0.0D, Math.min(1.0D, t));

            // With damage 100, radius 5 and a target 2 blocks away, t is 0.6, so splash damage is
            // 100 × 0.1 × 0.6 = 6.
            float aoeDamage = (float) (damage * 0.1F * t);
            if (aoeDamage <= 0.0F) continue;

            boolean targetWasAlive = target.isAlive();
            target.hurt(this.damageSources().magic(), aoeDamage);
            target.igniteForSeconds(3);

            if (targetWasAlive && target.isDeadOrDying()) {
                PlayerXPEvents.awardKillXP(player, target);
            }

            double dx = target.getX() - living.getX();
            double dz = target.getZ() - living.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Entities stacked at the same horizontal spot have no push direction, and this check
            // avoids dividing by zero.
            if (dist > 0.001D) {
                dx /= dist;
                dz /= dist;

                // At t 0.6 the horizontal push is 0.48 and the upward push is 0.15.
                double kb = 0.8D * t;
                target.push(dx * kb, 0.25D * t, dz * kb);
            }
        }
        this.discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        if(this.level() instanceof ServerLevel serverLevel) {
            Vec3 pos = result.getLocation();
            // The radius uses the same formula as entity hits, so block-hit effects are sized the
            // same way.
            double radius = Math.min(8.0D, 3.0D + damage / 50.0D);
            serverLevel.sendParticles(ParticleTypes.EXPLOSION, pos.x, pos.y, pos.z, 10, radius * 0.15D, radius * 0.15D, radius * 0.15D, 0.0D);
            serverLevel.sendParticles(ParticleTypes.END_ROD, pos.x, pos.y, pos.z, 80, radius * 0.5D, radius * 0.5D, radius * 0.5D, 0.15D);
            serverLevel.sendParticles(ParticleTypes.ENCHANT, pos.x, pos.y, pos.z, 100, radius * 0.5D, radius * 0.5D, radius * 0.5D, 0.5D);
            serverLevel.playSound(null, pos.x, pos.y, pos.z, SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
        this.discard();
    }

    @Override
    protected void onHit(HitResult result) {
        // The super call routes the hit to onHitEntity or onHitBlock, and the discard after it
        // removes the projectile on every path.
        super.onHit(result);
        this.discard();
    }

    /**
     * Particles spawn half a block above the centre entity's feet, their spread scales with the
     * radius, and the sound plays at the feet. The method does nothing on a non-server level.
     */
    public void explosion(LivingEntity center, double radius) {
        if(center.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.EXPLOSION, center.getX(), center.getY() + 0.5D, center.getZ(), 10, radius * 0.15D, radius * 0.15D, radius * 0.15D, 0.0D);
            serverLevel.sendParticles(ParticleTypes.END_ROD, center.getX(), center.getY() + 0.5D, center.getZ(), 80, radius * 0.5D, radius * 0.5D, radius * 0.5D, 0.15D);
            serverLevel.sendParticles(ParticleTypes.ENCHANT, center.getX(), center.getY() + 0.5D, center.getZ(), 100, radius * 0.5D, radius * 0.5D, radius * 0.5D, 0.5D);
            serverLevel.playSound(null, center.getX(), center.getY(), center.getZ(), SoundEvents.GENERIC_EXPLODE, SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }
}
