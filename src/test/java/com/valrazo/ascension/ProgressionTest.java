/*
 * Drives the game through console commands, simulated attacks and client packets to check
 * levelling, stat effects, regeneration, skill unlocks and loadouts. It also checks that a
 * player's data survives death and reloading. Every test opens a Session on a fresh world and
 * reads the server-side PlayerRPGData attachment after each step. TO_LEVEL_5 and
 * assertProgressKept are shared by the death and rejoin tests, so both start from the same warrior
 * at level 5 with one Strength point spent.
 */
package com.valrazo.ascension;

import static com.valrazo.ascension.Session.assertHit;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrazo.ascension.network.RequestSkillEquipPayload;
import com.valrazo.ascension.network.RequestSkillUnlockPayload;
import com.valrazo.ascension.network.RequestSkillUsePayload;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatuses;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Levels, stats, class skills and the player's data across death and rejoining.
 */
class ProgressionTest {
    /**
     * The four thresholds sum exactly to 919, so a level 1 player with 0 XP lands on level 5 with
     * 0 XP left over.
     */
    private static final String TO_LEVEL_5 = "/rpgtest xp 919"; // 20 + 151 + 289 + 459

    @TempDir
    Path world;

    @Test
    void classSkillsUnlockByLevelAndPrerequisiteAndPassivesApply() throws IOException {
        try (Session session = new Session(world)) {
            String chat = session.run("/rpgtest class warrior", "tick");
            assertTrue(chat.contains("[chat] You have unlocked Warrior's Blood"));
            assertTrue(chat.contains("Warrior's Blood awakened!"));
            // With Strength 1, 1.2 matches Warrior's Blood scaling Strength by 1.2; the death
            // test's 2.4 for Strength 2 fits the same factor.
            assertEquals(1.2F, session.data().getEffectiveStat(PlayerStatuses.STRENGTH), 1e-6);
            assertFalse(session.data().hasSkill("iron_will"));

            // Iron Will unlocks once level 5 is reached because Warrior's Blood, its prerequisite,
            // is already held.
            assertTrue(session.run(TO_LEVEL_5, "tick").contains("[chat] You have unlocked Iron Will"));
            assertFalse(session.data().hasSkill("power_punch"));
        }
    }

    @Test
    void killsGiveXpByMobTypeAndLevelUpsRestoreHealthAndMana() throws IOException {
        try (Session session = new Session(world)) {
            assertTrue(kill(session, session.spawn("zombie", 0, 0, 2)).contains("[chat] +10 XP"));
            assertEquals(10, session.data().getExperience());
            assertTrue(kill(session, session.spawn("chicken", 0, 0, 2)).contains("[chat] +1 XP"));

            session.player().setHealth(5);
            session.run("/rpgtest manaconsume 30");
            // The running total is 10 + 1 + 10 = 21 XP, which passes the 20 needed for level 2.
            // Health and mana were lowered first so that the restore on level up can be seen.
            assertTrue(kill(session, session.spawn("zombie", 0, 0, 2)).contains("[chat] LEVEL UP! You are now level 2"));
            // A single level up grants the 3 points.
            assertEquals(3, session.data().getStatPoints());
            assertEquals(20F, session.player().getHealth());
            assertEquals(session.data().getMaxMana(), session.data().getMana());
        }
    }

    private static String kill(Session session, LivingEntity mob) {
        StringBuilder out = new StringBuilder();
        // The 40-hit cap ends the loop even if attacks never kill; the output of every hit is
        // kept, so the kill's XP line is included.
        for (int i = 0; i < 40 && mob.isAlive(); i++) {
            out.append(session.run("attack " + mob.getId()));
        }
        return out.toString();
    }

    @Test
    void strengthRaisesHitsDealtAndDefenseLowersHitsTaken() throws IOException {
        try (Session session = new Session(world)) {
            LivingEntity zombie = session.spawn("zombie", 0, 0, 2);
            session.run("attack " + zombie.getId());
            // The zombie starts at 20 health; a hit deals either its base damage or that times
            // 1.505 on a critical.
            assertHit(1.5, 1.505, 20 - zombie.getHealth()); // 1 + 0.5 per Strength
            // Eight points, four spent on Strength: Strength 5 gives 1 + 5 * 0.5 = 3.5, and the
            // remaining four go to Defense below.
            session.run("/rpgtest point 8", "/rpgtest strength", "/rpgtest strength", "/rpgtest strength", "/rpgtest strength");
            float before = zombie.getHealth();
            session.run("attack " + zombie.getId());
            assertHit(3.5, 1.505, before - zombie.getHealth());

            session.run("hurt 4");
            // The critical factor is 0 here, so a dodge (no loss) also passes.
            assertHit(3.75, 0, 20 - session.player().getHealth()); // 4 - 0.25 per Defense, or dodged
            for (int i = 0; i < 4; i++) session.run("/rpgtest defense");
            before = session.player().getHealth();
            session.run("hurt 4");
            // Defense is now 5, so 4 - 5 * 0.25 = 2.75.
            assertHit(2.75, 0, before - session.player().getHealth());
        }
    }

    @Test
    void manaAndHealthRegenerateOnceEveryTwentyTicks() throws IOException {
        try (Session session = new Session(world)) {
            session.run("/rpgtest point 2", "/rpgtest vitality", "/rpgtest intelligence");
            session.player().setHealth(10);
            session.data().setMana(10);
            // Exactly 20 ticks must yield exactly one regeneration step.
            session.run("tick 20");
            assertEquals(10.6F, session.player().getHealth(), 1e-5); // 0.5 + 0.1 per Vitality above 1
            assertEquals(10.5F, session.data().getMana(), 1e-5); // 0.25 per Intelligence
        }
    }

    @Test
    void everyTestCommandChangesWhatItSays() throws IOException {
        try (Session session = new Session(world)) {
            PlayerRPGData data = session.data();
            // A new player has no points, so the stat stays unchanged.
            assertTrue(session.run("/rpgtest strength").contains("[chat] You don't have any stat points!"));
            session.run("/rpgtest point 6", "/rpgtest vitality", "/rpgtest strength", "/rpgtest defense",
                    "/rpgtest agility", "/rpgtest intelligence", "/rpgtest senses");
            assertEquals(List.of(2, 2, 2, 2, 2, 2, 0), List.of(data.getVitality(), data.getStrength(), data.getDefense(),
                    data.getAgility(), data.getIntelligence(), data.getSenses(), data.getStatPoints()));
            // Vitality 2 gives 21 max health, against the 20 a new player has.
            assertEquals(21F, session.player().getMaxHealth());

            session.run("/rpgtest xp 20", "/rpgtest manaconsume 10");
            assertEquals(2, data.getLevel());
            assertEquals(40F, data.getMana());
            session.run("/rpgtest restoremana");
            assertEquals(70F, data.getMana());

            assertTrue(session.run("/rpgtest class paladin").contains("[chat] Unknown class."));
            session.run("/rpgtest class mage");
            assertEquals(PlayerClass.MAGE, data.getPlayerClass());

            assertTrue(session.run("/rpgtest skill unlock flight").contains("[chat] Skill does not exist: flight"));
            session.run("/rpgtest skill unlock fire_ball");
            PacketDistributor.sendToServer(new RequestSkillEquipPayload(0, "fire_ball"));
            assertTrue(session.run("/rpgtest skill use fire_ball").contains("[chat] Used skill: fire_ball"));
            // Using fire_ball took 30 mana, from 70 down to 40.
            assertEquals(40F, data.getMana());
            session.run("/rpgtest skill resetloadout");
            // The loadout always has five slots; a reset empties each one to an empty string.
            assertEquals(List.of("", "", "", "", ""), data.getLoadOut());
            session.run("/rpgtest skill lock fire_ball");
            assertFalse(data.hasSkill("fire_ball"));
            session.run("/rpgtest skill unlock blink", "/rpgtest skill clear");
            assertTrue(data.getUnlockedSkills().isEmpty());

            session.run("/rpgtest reset");
            assertEquals(List.of(1, 1, 0), List.of(data.getLevel(), data.getVitality(), data.getStatPoints()));
            assertEquals(PlayerClass.NONE, data.getPlayerClass());
        }
    }

    @Test
    void lockingASkillEmptiesOnlyItsSlot() throws IOException {
        try (Session session = new Session(world)) {
            List<String> skills = List.of("iron_will", "power_punch", "berserker");
            for (int slot = 0; slot < 3; slot++) {
                session.run("/rpgtest skill unlock " + skills.get(slot));
                // Each skill is equipped in the slot that matches its index, 0 to 2.
                PacketDistributor.sendToServer(new RequestSkillEquipPayload(slot, skills.get(slot)));
            }
            session.run("/rpgtest skill lock power_punch");
            // Slots 0 and 2 keep their skills, and slots 3 and 4 were never filled.
            assertEquals(List.of("iron_will", "", "berserker", "", ""), session.data().getLoadOut());
        }
    }

    @Test
    void deathKeepsProgressAndBringsPassivesBack() throws IOException {
        try (Session session = new Session(world)) {
            session.run("/rpgtest class warrior", TO_LEVEL_5, "/rpgtest strength", "tick");
            ServerPlayer before = session.player();
            session.run("die");
            // Respawning builds a new ServerPlayer, so the data must have been carried over to it.
            assertNotSame(before, session.player());
            assertProgressKept(session.data());
            session.run("tick");
            // Passives come back only after a tick; 2.4 is Strength 2 times 1.2.
            assertEquals(2.4F, session.data().getEffectiveStat(PlayerStatuses.STRENGTH), 1e-5);
        }
    }

    @Test
    void leavingAndJoiningAgainKeepsTheDataAndCountsPassivesOnce() throws IOException {
        try (Session session = new Session(world)) {
            session.run("/rpgtest class warrior", TO_LEVEL_5, "/rpgtest strength", "tick");
        }
        // A second Session on the same folder reloads what the first one saved when it closed.
        try (Session session = new Session(world)) {
            assertProgressKept(session.data());
            session.run("tick");
            // 2.4 rather than 2.88 shows the reload did not apply Warrior's Blood's factor a
            // second time.
            assertEquals(2.4F, session.data().getEffectiveStat(PlayerStatuses.STRENGTH), 1e-5);
        }
    }

    private static void assertProgressKept(PlayerRPGData data) {
        // Four level ups give 12 points; one was spent on Strength, leaving 11 and Strength 2.
        assertEquals(List.of(5, 2, 11), List.of(data.getLevel(), data.getStrength(), data.getStatPoints()));
        assertEquals(PlayerClass.WARRIOR, data.getPlayerClass());
        assertEquals(Set.of("warrior_blood", "iron_will"), data.getUnlockedSkills());
    }

    @Test
    void serverUnlocksAndUsesSkillsTheClientAsksFor() throws IOException {
        try (Session session = new Session(world)) {
            // The test host handles the packet right away, so the server state can be checked on
            // the next line.
            PacketDistributor.sendToServer(new RequestSkillUnlockPayload("iron_will"));
            assertTrue(session.data().hasSkill("iron_will"));
            PacketDistributor.sendToServer(new RequestSkillUsePayload("iron_will"));
            // Using Iron Will took its mana cost from the starting 60, leaving 30.
            assertEquals(30F, session.data().getMana());
            assertTrue(session.player().getData(ModPlayerAttachments.ACTIVE_SKILLS).isActive("iron_will"));
        }
    }
}
