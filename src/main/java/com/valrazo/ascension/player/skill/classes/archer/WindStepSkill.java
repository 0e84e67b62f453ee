/*
 * Dashes the player backward horizontally, away from where they look, and teleports them to the
 * farthest collision-free spot along that line. activate computes the intended destination, then
 * findSafeTargetPosition walks back from it toward the player in quarter-block steps, testing the
 * player's bounding box at each point. Either step can abort the dash, and activate then returns
 * false.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WindStepSkill extends ActiveSkill {
    private static final double POSITION_STEP = .25;
    /**
     * Full dash length in blocks when looking level; steeper pitch shortens it.
     */
    private static final double DASH_DISTANCE = 4.0;

    public WindStepSkill() {
        super("windstep",
        "Windstep",
        "Quickly dashes backward, creating distance between you and your enemies.",
        SkillRarity.NORMAL,
        SkillType.ACTIVE,
        10,
        4.0F,
        0.0F
        );
    }

    @Override
    public boolean activate(ServerPlayer player){

        Vec3 lookDirection = player.getLookAngle().normalize();

        // The vertical part is dropped, so the length is 4 times the horizontal share of the look
        // vector: looking 60° up leaves a share of 0.5 and a dash of 2 blocks, and the player's
        // height is kept.
        Vec3 dashDirection = new Vec3(
            -lookDirection.x * DASH_DISTANCE,
            0,
            -lookDirection.z * DASH_DISTANCE
        );

        // Looking straight up or down leaves almost no horizontal component, so there is no
        // direction to dash and the skill fails.
        if(dashDirection.lengthSqr() < 0.0001) return false;

        Vec3 destination = player.position().add(dashDirection);

        destination = findSafeTargetPosition(player, destination);
        if(destination == null) return false;

        player.teleportTo(destination.x, destination.y, destination.z);

        return true;
    }

    @Override
    public void deactivate(ServerPlayer player){}

    /**
     * Returns the first candidate, starting at the full target, whose shifted bounding box has no
     * collision, so the result is the farthest clear point; returns null if none is clear or the
     * target is practically the start.
     */
    private Vec3 findSafeTargetPosition(ServerPlayer player, Vec3 target){
        Vec3 start = player.position();
        Vec3 direction = start.vectorTo(target);
        double distance = direction.length();

        if(distance <= 0.01) return null;

        direction = direction.normalize();

        // Walk back from the target toward the player until a collision-free spot is found
        for(double offset = 0; offset <= distance; offset += POSITION_STEP){
            // Offsets grow by 0.25, so a 4-block dash tests the target, then 3.75, 3.5 and so on
            // back toward the player's own position.
            Vec3 candidate = target.subtract(direction.scale(offset));

            // The current box is shifted by the candidate's displacement from the player, keeping
            // its size and shape.
            AABB playerBox = player.getBoundingBox()
                    .move(candidate.x - player.getX(),
                            candidate.y - player.getY(),
                            candidate.z - player.getZ());

            if(player.level().noCollision(player, playerBox)){
                return candidate;
            }
        }

        return null;

    }
}
