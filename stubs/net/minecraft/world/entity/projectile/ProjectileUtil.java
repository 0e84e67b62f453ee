// Stand-in for Minecraft's ProjectileUtil (the entity ray cast), written for this project's host stub.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** The nearest entity in {@code box} (not {@code shooter}) that the segment from -> to meets within the squared distance, or null. */
    public static EntityHitResult getEntityHitResult(Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter, double maxDistanceSqr) {
        EntityHitResult nearest = null;
        double nearestSqr = maxDistanceSqr;
        for (Entity entity : shooter.level().getEntities(shooter, box, filter)) {
            // Minecraft inflates each box by its pick radius; this does not.
            Vec3 point = entity.getBoundingBox().clip(from, to).orElse(null);
            if (point != null && from.distanceToSqr(point) < nearestSqr) {
                nearestSqr = from.distanceToSqr(point);
                nearest = new EntityHitResult(entity, point);
            }
        }
        return nearest;
    }
}
