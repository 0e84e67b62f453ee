/*
 * Fires a single piercing arrow straight along the player's look direction, with damage scaled by
 * the Senses stat. activate refuses unless a bow is in the main hand, then spawns the arrow; the
 * static fire method repeats the same spawn steps without the bow check or a result. Both read the
 * player's RPG data attachment at the moment of firing, so stat changes apply to the next shot.
 */
package com.valrazo.ascension.player.skill.classes.archer;

import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ActiveSkill;
import com.valrazo.ascension.player.skill.SkillRarity;
import com.valrazo.ascension.player.skill.SkillType;
import com.valrazo.ascension.projectiles.PiercingArrow;
import com.valrazo.ascension.registry.ModEntities;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

public class PiercingShotSkill extends ActiveSkill {

    public PiercingShotSkill() {
        super(
                "piercing_shot",
                "Piercing Shot",
                "Draws a powerful shot and fires an arrow capable of piercing multiple enemies.",
                SkillRarity.NORMAL,
                SkillType.ACTIVE,
                15,
                5,
                0
        );
    }

    @Override
    public boolean activate(ServerPlayer player) {
        // Only the main hand is checked, so a bow held in the off hand is refused and the message
        // is sent instead.
        if (!player.getMainHandItem().is(Items.BOW)) {
            player.sendSystemMessage(Component.literal("You must have a bow equipped."));
            return false;
        }

        PiercingArrow arrow = new PiercingArrow(
                ModEntities.PIERCING_ARROW.get(),
                player.level()
        );
        // Setting the owner links the arrow to the firing player in the world.
        arrow.setOwner(player);

        Vec3 direction = player.getLookAngle().normalize();

        // Spawning half a block ahead of the eyes places the arrow in front of the face instead of
        // inside the player's head.
        Vec3 spawnPosition = player.getEyePosition().add(
                direction.scale(0.5)
        );

        arrow.setPos(spawnPosition.x, spawnPosition.y, spawnPosition.z);

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);

        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);

        // Damage grows linearly with Senses: for example, Senses 4 gives 5 + 4 × 1.5 = 11.
        float damage = (float) (5.0 + (senses * 1.5));
        arrow.setBaseDamage(damage);

        // Speed 5 with an inaccuracy of 0, so the arrow gets no random spread.
        arrow.shoot(direction.x, direction.y, direction.z, 5.0F, 0.0F);

        player.level().addFreshEntity(arrow);

        return true;
    }

    /**
     * Nothing persists after the arrow is spawned, so there is nothing to undo.
     */
    @Override
    public void deactivate(ServerPlayer player) {}

    /**
     * Same spawn and damage steps as activate, but no bow check, so callers must make sure the
     * player may fire.
     */
    public static void fire(ServerPlayer player) {
        PiercingArrow arrow = new PiercingArrow(ModEntities.PIERCING_ARROW.get(), player.level());
        arrow.setOwner(player);


        Vec3 direction = player.getLookAngle().normalize();

        Vec3 spawnPosition = player.getEyePosition().add(
                direction.scale(0.5));

        arrow.setPos(spawnPosition.x, spawnPosition.y, spawnPosition.z);

        PlayerRPGData data = player.getData(ModPlayerAttachments.RPG_DATA);
        double senses = data.getEffectiveStat(PlayerStatuses.SENSES);
        float damage = (float) (5.0 + (senses * 1.5));

        arrow.setBaseDamage(damage);
        arrow.shoot(direction.x, direction.y, direction.z, 5.0F, 0.0F);
        player.level().addFreshEntity(arrow);
    }
}
