/*
 * Drives each skill through a Session built on a temporary world, sending it text commands
 * (/rpgtest, tick, key, block, hold, look) and checking chat text, mana, cooldowns, positions,
 * health and spawned arrows. Each test opens its Session in try-with-resources, so it is closed
 * before the test ends. The blink test opens three Sessions in turn, one on the temp directory and
 * two on paths under it. Damage checks go through Session.assertHit with expected amounts and the
 * health lost. Two helpers read the three status bonuses and fire a test arrow.
 */
package com.valrazo.ascension;

import static com.valrazo.ascension.Session.assertHit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrazo.ascension.network.RequestSkillEquipPayload;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.projectiles.PiercingArrow;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Skills cast from the hotbar and the tree skills doing what they say in the world.
 * The player stands at 0, 0, 0 looking along +Z, with Strength, Intelligence and Senses at 1.
 */
class SkillsTest {

    /**
     * JUnit gives each test a fresh empty directory, and every Session in this class uses it or a
     * path under it as its world.
     */
    @TempDir
    Path world;

    @Test
    void hotbarKeysUseTheirSlotUntilCooldownOrManaRefuse() throws IOException {
        try (Session session = new Session(world)) {
            session.run("/rpgtest class mage", "/rpgtest skill unlock fire_ball");
            // The equip payload binds fire_ball to hotbar slot 0. Key Z then casts it, while key
            // X, with nothing bound, is expected to print nothing.
            PacketDistributor.sendToServer(new RequestSkillEquipPayload(0, "fire_ball"));
            assertTrue(session.run("key Z").contains("[chat] You have used Fireball"));
            assertEquals(20F, session.data().getMana());
            assertEquals(50, session.player().getData(ModPlayerAttachments.SKILL_COOLDOWNS).getRemainingTicks("fire_ball"));

            // 2.45s is 49 ticks at 20 ticks a second, one fewer than the 50-tick cooldown the
            // first press set.
            assertTrue(session.run("key Z").contains("[chat] Fireball is still on cooldown. 2.45s left."));
            // 60 ticks outlast the cooldown, so the next refusal can only come from mana, which is
            // then set to 10, below Fireball's cost.
            session.run("tick 60");
            session.data().setMana(10);
            assertTrue(session.run("key Z").contains("[chat] You do not have enough mana to activate Fireball"));
            assertTrue(session.run("key X").isEmpty());
        }
    }

    @Test
    void ironWillAndBerserkerRaiseStatsUntilTheirTimeRunsOut() throws IOException {
        try (Session session = new Session(world)) {
            PlayerRPGData data = session.data();
            session.run("/rpgtest skill unlock iron_will", "/rpgtest skill unlock berserker", "/rpgtest restoremana");
            // Both buffs start on the same tick and are checked 99 ticks later. After the 100th
            // tick one effect has dropped, taking 20 off Strength and 10 off Defense. Berserker's
            // end message comes within the next 100 ticks, and all three bonuses are then zero.
            session.run("/rpgtest skill use iron_will", "/rpgtest skill use berserker", "tick 99");
            assertEquals(List.of(60F, 15F, -5F), statuses(data));
            session.run("tick");
            assertEquals(List.of(40F, 15F, -15F), statuses(data));
            assertTrue(session.run("tick 100").contains("[chat] §7Berserker has ended."));
            assertEquals(List.of(0F, 0F, 0F), statuses(data));
        }
    }

    /**
     * Reads Strength, Agility and Defense in this fixed order, so one List comparison checks all
     * three.
     */
    private static List<Float> statuses(PlayerRPGData data) {
        return List.of(data.getStatusEffect(PlayerStatuses.STRENGTH), data.getStatusEffect(PlayerStatuses.AGILITY),
                data.getStatusEffect(PlayerStatuses.DEFENSE));
    }

    @Test
    void powerPunchHitsOnlyTheMobInFront() throws IOException {
        try (Session session = new Session(world)) {
            // One zombie stands 2 blocks ahead on +Z, the player's look. The other stands 3 blocks
            // to the side on +X and must stay at full health.
            LivingEntity front = session.spawn("zombie", 0, 0, 2);
            LivingEntity aside = session.spawn("zombie", 3, 0, 0);
            session.run("/rpgtest skill unlock power_punch", "/rpgtest skill use power_punch");
            assertHit(0.75 + 0.5, 1.505, 20 - front.getHealth()); // 150% of the Strength damage, then the Strength bonus
            assertEquals(20F, aside.getHealth());
        }
    }

    @Test
    void fireballHurtsTheMobItHitsAndLessItsNeighbour() throws IOException {
        try (Session session = new Session(world)) {
            LivingEntity hit = session.spawn("zombie", 0, 0, 6);
            LivingEntity neighbour = session.spawn("zombie", 1.5, 0, 6);
            // The five ticks give the fireball time to travel the 6 blocks to the zombie.
            session.run("/rpgtest skill unlock fire_ball", "/rpgtest skill use fire_ball", "tick 5");
            assertEquals(18.5F, hit.getHealth(), 1e-5); // 150% of Intelligence
            float splash = 20 - neighbour.getHealth();
            // The splash is only bounded, not pinned: any loss above zero and under 0.15 passes.
            assertTrue(splash > 0 && splash < 0.15F, "splash " + splash);
            assertTrue(hit.getRemainingFireTicks() > 0);
        }
    }

    @Test
    void blinkTeleportsToTheBlockLookedAtForItsDistance() throws IOException {
        try (Session session = new Session(world)) {
            session.run("block 0 1 10", "/rpgtest skill unlock blink", "/rpgtest skill use blink");
            Vec3 landing = new Vec3(0, 1.62, 9.65); // 0.35 before the block's face, at eye height
            assertEquals(0, session.player().position().distanceTo(landing), 1e-6);
            // Worked: landing.length() = sqrt(1.62² + 9.65²) ≈ 9.785, so the cost ≈ 24.57 and mana
            // ends near 50 − 24.57 − 15 ≈ 10.43.
            float distanceCost = 5 + 2 * (float) landing.length();
            assertEquals(50 - distanceCost - 15, session.data().getMana(), 1e-3);
        }
        // Each later case opens a new Session on its own folder, so it starts from its own world.
        try (Session session = new Session(world.resolve("mob"))) {
            session.spawn("zombie", 0, 0, 10);
            session.run("/rpgtest skill unlock blink", "/rpgtest skill use blink");
            assertEquals(9.65, session.player().getZ(), 1e-2); // before the mob looked at, not the 6-block dash
        }
        try (Session session = new Session(world.resolve("far"))) {
            session.run("block 0 1 60", "/rpgtest skill unlock blink");
            // Raising both max and current mana to 300 rules out a mana refusal, so only the
            // 60-block distance decides.
            session.data().setMaxMana(300);
            session.data().setMana(300);
            session.run("/rpgtest skill use blink");
            assertEquals(new Vec3(0, 0, 6), session.player().position()); // past the 50-block limit: the dash
        }
    }

    @Test
    void windstepDashesBackUnlessTheWayIsBlocked() throws IOException {
        try (Session session = new Session(world)) {
            // Fills x 0 and −1, y 0 and 1, for z from −5 to −1, walling off the space behind the
            // player.
            for (int z = -5; z <= -1; z++) {
                session.run("block 0 0 " + z, "block -1 0 " + z, "block 0 1 " + z, "block -1 1 " + z);
            }
            // Facing +Z, the back dash heads into the wall on −Z and is refused, so the player
            // stays at the origin.
            assertTrue(session.run("/rpgtest skill unlock windstep", "/rpgtest skill use windstep").contains("[chat] Skill could not be used."));
            assertEquals(Vec3.ZERO, session.player().position());

            // Looking toward z = −10 turns "back" to +Z, which is open, and the dash ends at z =
            // 4.
            session.run("look 0 1.62 -10", "/rpgtest skill use windstep");
            assertEquals(4.0, session.player().getZ(), 1e-6);
        }
    }

    @Test
    void powerShotNeedsABowAndItsArrowHurtsTheMobInItsPath() throws IOException {
        try (Session session = new Session(world)) {
            LivingEntity zombie = session.spawn("zombie", 0, 0, 8);
            // With nothing held the skill must refuse with the bow message; only after hold bow is
            // the shot checked.
            assertTrue(session.run("/rpgtest skill unlock power_shot", "/rpgtest skill use power_shot").contains("[chat] You must have a bow equipped."));
            session.run("hold bow", "/rpgtest skill use power_shot", "tick 3");
            assertHit(5 + 0.75, 1.505, 20 - zombie.getHealth()); // its Strength bonus is taken off, then added back on the hit
        }
    }

    @Test
    void rainOfArrowsNeedsARangedWeaponAndFallsOverTheMobLookedAt() throws IOException {
        try (Session session = new Session(world)) {
            session.spawn("zombie", 0, 0, 8);
            assertTrue(session.run("/rpgtest skill unlock rain_of_arrows", "/rpgtest skill use rain_of_arrows")
                    .contains("[chat] You must have a ranged weapon equipped."));
            session.run("hold crossbow", "/rpgtest skill use rain_of_arrows");
            // The arrows are read right after the cast, before any tick, so spawn height and
            // velocity are unchanged.
            List<Arrow> arrows = session.server.getLevel().getAllEntities().stream()
                    .filter(Arrow.class::isInstance).map(Arrow.class::cast).toList();
            // Worked: eight arrows, each at y = 10, within 3 blocks horizontally of the zombie at
            // 0, 0, 8, and moving straight down at 1.5 a tick.
            assertEquals(8, arrows.size());
            for (Arrow arrow : arrows) {
                assertEquals(10.0, arrow.getY());
                assertTrue(Math.hypot(arrow.getX(), arrow.getZ() - 8) <= 3.0);
                assertEquals(new Vec3(0, -1.5, 0), arrow.getDeltaMovement());
            }
            // Ten ticks later no arrow may remain in the level.
            session.run("tick 10");
            assertTrue(session.server.getLevel().getAllEntities().stream().noneMatch(Arrow.class::isInstance));
        }
    }

    @Test
    void manaExplosionHurtsEveryEnemyWithinFiveBlocks() throws IOException {
        try (Session session = new Session(world)) {
            // A zombie and a cow 2 blocks away, a zombie 3 blocks away and one 7 blocks away,
            // outside the five-block radius. The cow must stay unhurt although it is in range.
            LivingEntity near = session.spawn("zombie", 2, 0, 0);
            LivingEntity cow = session.spawn("cow", -2, 0, 0);
            LivingEntity dying = session.spawn("zombie", 0, 0, -3);
            LivingEntity far = session.spawn("zombie", 7, 0, 0);
            // The blast takes 2 from near (20 to 18), so the same hit would bring this zombie from
            // 2 to 0.
            dying.setHealth(2);
            String chat = session.run("/rpgtest skill unlock mana_explosion", "/rpgtest skill use mana_explosion");

            assertEquals(18F, near.getHealth()); // 200% of Intelligence
            // Near stands at x = 2, so being pushed away from the player means a positive x
            // velocity.
            assertTrue(near.getDeltaMovement().x > 0);
            assertEquals(20F, far.getHealth());
            assertEquals(20F, cow.getHealth());
            assertTrue(chat.contains("[chat] +10 XP"));
            assertEquals(10, session.data().getExperience());
            assertEquals(15F, session.data().getMana());
            // 160 ticks is an 8-second cooldown at 20 ticks a second.
            assertEquals(160, session.player().getData(ModPlayerAttachments.SKILL_COOLDOWNS).getRemainingTicks("mana_explosion"));
            assertTrue(chat.contains("[particle] minecraft:explosion"));
        }
    }

    @Test
    void eagleEyeSteersAnArchersArrowTowardTheirLook() throws IOException {
        try (Session session = new Session(world)) {
            session.run("/rpgtest class archer", "tick", "/rpgtest skill unlock eagle_eye");
            double spread = 1 - 1.2 * 0.005; // Hunter's Instinct: Senses 1.2
            // Worked: spread = 1 − 0.006 = 0.994. The lerp gives (0.006, 0, 0.994), and normalised
            // and scaled by 3 that is about (0.0181, 0, 2.99995): nearly all of the sideways shot
            // is turned onto the +Z look.
            Vec3 expected = new Vec3(1, 0, 0).lerp(new Vec3(0, 0, 1), spread).normalize().scale(3);
            assertEquals(0, shoot(session).distanceTo(expected), 1e-6);

            session.run("/rpgtest skill lock eagle_eye");
            // Once eagle_eye is locked again, the arrow keeps the 3-along-+X velocity it was
            // given.
            assertEquals(new Vec3(3, 0, 0), shoot(session));
        }
    }

    /**
     * Spawns an arrow owned by the player, moving at 3 a tick along +X, across their +Z look. Its
     * velocity is read right after addFreshEntity, so the result shows any change made when the
     * arrow joins the level.
     */
    private static Vec3 shoot(Session session) {
        Arrow arrow = new Arrow(EntityType.ARROW, session.server.getLevel());
        arrow.setOwner(session.player());
        arrow.setDeltaMovement(3, 0, 0);
        session.server.getLevel().addFreshEntity(arrow);
        return arrow.getDeltaMovement();
    }

    @Test
    void piercingShotFiresAPiercingArrowThatHurtsTheMobInItsPath() throws IOException {
        try (Session session = new Session(world)) {
            LivingEntity zombie = session.spawn("zombie", 0, 0, 10);
            assertTrue(session.run("/rpgtest skill unlock piercing_shot", "/rpgtest skill use piercing_shot").contains("[chat] You must have a bow equipped."));
            session.run("hold bow", "/rpgtest skill use piercing_shot");

            // Relies on the arrow being the third entity in the level's list, after the two that
            // already exist.
            PiercingArrow arrow = (PiercingArrow) session.server.getLevel().getAllEntities().get(2);
            assertEquals(6.5, arrow.getBaseDamage()); // 5 + 1.5 x Senses
            // The arrow starts at eye height, 0.5 ahead of the player, moving 5 a tick along +Z.
            assertEquals(0, arrow.position().distanceTo(new Vec3(0, 1.62, 0.5)), 1e-6);
            assertEquals(new Vec3(0, 0, 5), arrow.getDeltaMovement());
            assertTrue(session.run("entities").contains("dontosascension:piercing_arrow at 0.00 1.62 0.50 texture minecraft:textures/entity/projectiles/arrow.png"));

            // Two ticks let the arrow reach the zombie at z = 10.
            session.run("tick 2");
            assertHit(6.5 + 0.5, 1.505, 20 - zombie.getHealth());
        }
    }
}
