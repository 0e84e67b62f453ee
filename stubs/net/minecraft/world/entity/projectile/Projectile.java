// Stand-in for Minecraft's Projectile: flies by its motion and reports what it meets, written for this project's host stub.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private static final int MAX_FLIGHT_TICKS = 200;

    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public Entity getOwner() {
        return owner;
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Ignores inaccuracy, where the game adds random spread to the direction, and sets no
        // facing from the motion.
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    @Override
    public void tick() {
        tickCount++;
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult hit = level().clip(from, to);
        if (hit.getType() != HitResult.Type.MISS) {
            to = hit.getLocation();
        }
        double nearest = Double.MAX_VALUE;
        for (LivingEntity living : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0))) {
            if (living == owner || !living.isAlive()) continue;
            Vec3 point = living.getBoundingBox().inflate(0.3).clip(from, to).orElse(null);
            if (point != null && from.distanceToSqr(point) < nearest) {
                nearest = from.distanceToSqr(point);
                hit = new EntityHitResult(living, point);
            }
        }
        if (hit.getType() == HitResult.Type.MISS) {
            setPos(to.x, to.y, to.z);
            if (tickCount >= MAX_FLIGHT_TICKS) discard();
            return;
        }
        setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
        onHit(hit);
    }

    protected void onHit(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            onHitEntity(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            onHitBlock(blockHit);
        }
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
