/*
 * Drives the client screens and the HUD with key presses, clicks and scrolls on a 480 x 270 GUI.
 * It reads what they draw through the "screen" command and checks the server data and the client's
 * loadout copy after each action. Click coordinates are absolute, and they are computed from each
 * screen's size centred on the GUI, so a change to a screen's size or layout moves every click
 * that aims at it.
 */
package com.valrazo.ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrazo.ascension.client.screen.AscensionScreen;
import com.valrazo.ascension.client.screen.ClassSelectionScreen;
import com.valrazo.ascension.client.screen.SkillEquipScreen;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.skill.ClientSkillLoadoutData;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's screens and HUD, driven by key presses and clicks on the 480 x 270 GUI.
 */
class ScreensTest {
    // Ascension menu: 246 x 172 at (117, 49)
    private static final String STATS_VITALITY_PLUS = "click 344 137";
    /**
     * Both screens are centred: (480 - 246) / 2 = 117 and (270 - 172) / 2 = 49 for the menu, and
     * (480 - 180) / 2 = 150 and (270 - 190) / 2 = 40 for the equip screen.
     */
    private static final String SKILLS_TAB = "click 300 78";
    private static final String SECOND_SKILL_ROW = "click 130 145";
    private static final String EQUIP = "click 280 205";
    // Equip screen: 180 x 190 at (150, 40)
    private static final String SECOND_SLOT = "click 200 120";
    private static final String RESET_LOADOUT = "click 200 190";

    @TempDir
    Path world;

    /**
     * One client instance is shared across sessions, so its current screen is read after each
     * step.
     */
    private final Minecraft client = Minecraft.getInstance();

    @Test
    void firstJoinSetsTheBaselineAndAsksForAClass() throws IOException {
        try (Session session = new Session(world)) {
            assertEquals(20F, session.player().getMaxHealth());
            assertEquals(60F, session.data().getMaxMana());
            // A player with no class gets the class selection screen on first join.
            assertInstanceOf(ClassSelectionScreen.class, client.screen);
        }
    }

    @Test
    void classSelectionSendsTheChosenClassAndOnlyThenCloses() throws IOException {
        try (Session session = new Session(world)) {
            session.run("key ESCAPE");
            // Escape does not dismiss the class screen.
            assertInstanceOf(ClassSelectionScreen.class, client.screen);

            session.run("click 320 60");
            // The first click only selects MAGE and shows it; the second click confirms, sends the
            // class and closes the screen.
            assertTrue(session.run("screen").contains("[screen] 228,59 MAGE"));
            session.run("click 240 230");

            assertEquals(PlayerClass.MAGE, session.data().getPlayerClass());
            assertNull(client.screen);
        }
    }

    @Test
    void statsTabSpendsAPointOnTheServerAndShowsIt() throws IOException {
        try (Session session = new Session(world)) {
            session.run("/rpgtest class warrior", "/rpgtest point 1", "key R");
            assertInstanceOf(AscensionScreen.class, client.screen);
            String page = session.run("screen");
            for (String label : List.of("LEVEL", "EXP", "0 / 20", "POINTS", "Vitality", "Strength", "Defense", "Agility")) {
                // Each label is matched between a space and a newline so that it must be a whole
                // drawn line.
                assertTrue(page.contains(" " + label + "\n"), label);
            }

            session.run(STATS_VITALITY_PLUS);
            assertEquals(2, session.data().getVitality());
            assertEquals(0, session.data().getStatPoints());
            assertTrue(session.run("screen").contains("[screen] 325,134 2"));

            session.run(STATS_VITALITY_PLUS);
            // With no points left, the second click leaves Vitality at 2.
            assertEquals(2, session.data().getVitality());

            session.run("scroll 200 150 -5");
            page = session.run("screen");
            assertTrue(page.contains(" Intelligence\n") && page.contains(" Senses\n") && !page.contains(" LEVEL\n"));

            // After the scroll, the point at 344,78 hits the Skills tab and not a stat button, so
            // the new point stays unspent.
            session.run("/rpgtest point 1", "screen", "click 344 78"); // the Skills tab, over the scrolled-away Vitality button
            assertEquals(2, session.data().getVitality());
            assertTrue(session.run("screen").contains(" CLASS\n"));
        }
    }

    @Test
    void skillsTabShowsWhyASkillIsLockedAndEquipsTheUnlockedOnes() throws IOException {
        try (Session session = new Session(world)) {
            // Locking Warrior's Blood after reaching level 5 lets the Iron Will row show its
            // prerequisite rather than its level requirement.
            session.run("/rpgtest class warrior", "key R", SKILLS_TAB, "/rpgtest xp 919", "/rpgtest skill lock warrior_blood");
            String page = session.run("screen");
            assertTrue(page.contains(" Iron Will\n") && page.contains(" Power Punch\n") && page.contains(" Berserker\n"));

            session.run(SECOND_SKILL_ROW);
            assertTrue(session.run("screen").contains(" Requires: Warrior's Blood\n"));
            session.run("/rpgtest xp 1");
            session.run("click 130 165");
            assertTrue(session.run("screen").contains(" Requires Level 7\n"));

            session.run("/rpgtest skill unlock iron_will", SECOND_SKILL_ROW, EQUIP);
            assertInstanceOf(SkillEquipScreen.class, client.screen);
            session.run(SECOND_SLOT);
            // The second slot is index 1 on the server and in the client copy, and the equip
            // screen returns to the menu.
            assertEquals(List.of("", "iron_will", "", "", ""), session.data().getLoadOut());
            assertEquals("iron_will", ClientSkillLoadoutData.getSlot(1));
            assertInstanceOf(AscensionScreen.class, client.screen);

            // Resetting empties all five slots on both sides.
            session.run(EQUIP, RESET_LOADOUT);
            assertEquals(List.of("", "", "", "", ""), session.data().getLoadOut());
            assertEquals(List.of("", "", "", "", ""), ClientSkillLoadoutData.get());
        }
    }

    @Test
    void hudShowsManaAndTheEquippedSkillsWithTheirKeys() throws IOException {
        try (Session session = new Session(world)) {
            // The click at 200,100 equips Iron Will into the first slot, and Escape then closes
            // the menu.
            session.run("/rpgtest class warrior", "/rpgtest skill unlock iron_will", "key R", SKILLS_TAB, SECOND_SKILL_ROW, EQUIP, "click 200 100",
                    "key ESCAPE", "/rpgtest manaconsume 15");
            String hud = session.run("screen");
            // 60 - 15 leaves 35 mana.
            assertTrue(hud.contains(" 35 / 60\n"));
            assertTrue(hud.contains("[hud] 10,22 [Z] Iron Will\n"));
            // Each slot row is 12 pixels lower, and an empty slot reads Empty.
            assertTrue(hud.contains("[hud] 10,34 [X] Empty\n"));
            // With the menu closed, only HUD lines are drawn.
            assertFalse(hud.contains("[screen]"));
        }
    }
}
