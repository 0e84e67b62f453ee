/*
 * Checks the rules of PlayerRPGData, PlayerStatCalculator, the warrior skill tree, the payload
 * codecs and the save codec on plain objects, with no world running. Each test builds its own data
 * and sets only the values its rule needs. It then compares the results with worked numbers:
 * thresholds, clamps, caps and floors.
 */
package com.valrazo.ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrazo.ascension.network.ModNetworking;
import com.valrazo.ascension.network.RequestClassSelectionPayload;
import com.valrazo.ascension.network.RequestSkillEquipPayload;
import com.valrazo.ascension.network.RequestSkillLoadoutResetPayload;
import com.valrazo.ascension.network.RequestSkillUnlockPayload;
import com.valrazo.ascension.network.RequestSkillUsePayload;
import com.valrazo.ascension.network.RequestStatIncreasePayload;
import com.valrazo.ascension.network.SyncPlayerRPGDataPayload;
import com.valrazo.ascension.network.SyncSkillLoadoutPayload;
import com.valrazo.ascension.network.SyncSkillTreePayload;
import com.valrazo.ascension.player.PlayerClass;
import com.valrazo.ascension.player.PlayerRPGData;
import com.valrazo.ascension.player.PlayerStatCalculator;
import com.valrazo.ascension.player.PlayerStatuses;
import com.valrazo.ascension.player.skill.ClassSkillTree;
import com.valrazo.ascension.player.skill.SkillNodeData;
import com.valrazo.ascension.player.skill.classes.warrior.WarriorSkillTree;

import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on that need no running world.
 */
class RulesTest {

    @Test
    void experienceLevelsUpThroughEveryThresholdWithThreePointsEach() {
        PlayerRPGData data = new PlayerRPGData();
        // Negative XP is ignored rather than lowering the total below 0.
        data.addExperience(-5);
        assertEquals(0, data.getExperience());

        // 176 XP passes level 1 (20) and level 2 (151), leaving 5, with 3 points per level up.
        data.addExperience(20 + 151 + 5); // level 1 needs 20, level 2 needs floor(50 * 2^1.6) = 151
        assertEquals(3, data.getLevel());
        assertEquals(5, data.getExperience());
        assertEquals(6, data.getStatPoints());
        // Level 3 needs floor(50 * 3^1.6) = 289.
        assertEquals(289, data.getExperienceNeeded());
    }

    @Test
    void statPointsAreSpentOnceAndRefusedWhenNoneAreLeft() {
        PlayerRPGData data = new PlayerRPGData();
        assertFalse(data.increaseStrength());
        assertEquals(1, data.getStrength());

        // The following +1 leaves exactly one point, so this negative add must leave the count at
        // 0.
        data.addStatPoints(-3);
        data.addStatPoints(1);
        assertTrue(data.increaseDefense());
        // The second increase fails because the single point is already spent.
        assertFalse(data.increaseDefense());
        assertEquals(2, data.getDefense());
        assertEquals(0, data.getStatPoints());
    }

    @Test
    void manaStaysBetweenZeroAndItsMaximum() {
        PlayerRPGData data = new PlayerRPGData();
        data.setMaxMana(60);
        // setMana is clamped to the current maximum of 60.
        data.setMana(100);
        assertEquals(60, data.getMana());
        // Spending more than is held fails, and a negative amount is refused.
        assertFalse(data.consumeMana(61));
        assertFalse(data.consumeMana(-1));
        assertTrue(data.consumeMana(50));
        // 50 spent leaves 10; restoring 100 stops at the maximum of 60.
        data.restoreMana(100);
        assertEquals(60, data.getMana());
        // Lowering the maximum pulls the current mana down with it.
        data.setMaxMana(40);
        assertEquals(40, data.getMana());
        data.setMana(-5);
        assertEquals(0, data.getMana());
    }

    @Test
    void calculatorCapsHighStatsAndFloorsLowOnes() {
        PlayerRPGData data = new PlayerRPGData();
        // 5000 points drive every derived stat into its cap.
        data.setAgility(5000);
        data.setSenses(5000);
        assertEquals(10.0, PlayerStatCalculator.calculateAttackSpeed(data));
        assertEquals(0.5, PlayerStatCalculator.calculateMovementSpeed(data));
        assertEquals(0.40, PlayerStatCalculator.calculateDodgeChance(data));
        assertEquals(0.50, PlayerStatCalculator.calculateCriticalChance(data));
        assertEquals(2.0, PlayerStatCalculator.calculateCriticalMultiplier(data));
        assertEquals(0.25, PlayerStatCalculator.calculateSpreadMultiplier(data), 1e-9);

        // A status below -100% makes the stat negative: it counts as 1
        data.setStatusEffect(PlayerStatuses.STRENGTH, -300);
        // Strength 1 with -300% would go negative, so it counts as 1, giving 0.5.
        assertEquals(0.5, PlayerStatCalculator.calculateStrengthDamage(data));
        data.setDefense(100);
        // Defense 100 removes far more than 3, and the result floors at 0 instead of going
        // negative.
        assertEquals(0.0, PlayerStatCalculator.calculateDamageTaken(3.0, data));
        assertEquals(0.0, PlayerStatCalculator.calculateFinalAttackDamage(0.0, data));
        // A NaN health value is clamped to 0.
        assertEquals(0.0F, PlayerStatCalculator.clampHealth(Float.NaN, 20F));
    }

    @Test
    void treeSkillsUnlockByLevelAndPrerequisite() {
        ClassSkillTree tree = new WarriorSkillTree();
        PlayerRPGData data = new PlayerRPGData();
        // The root skill needs nothing at level 1; fire_ball is not in the warrior tree at all.
        assertTrue(tree.canUnlock(data, "warrior_blood"));
        assertFalse(tree.canUnlock(data, "iron_will"));
        assertFalse(tree.canUnlock(data, "fire_ball"));

        data.setLevel(5);
        // Level 5 alone is not enough: Iron Will also needs Warrior's Blood.
        assertFalse(tree.canUnlock(data, "iron_will"));
        data.unlockSkill("warrior_blood");
        assertTrue(tree.canUnlock(data, "iron_will"));
    }

    @Test
    void everyPayloadIsWrittenAndReadBack() {
        assertRoundTrip(SyncPlayerRPGDataPayload.STREAM_CODEC,
                new SyncPlayerRPGDataPayload(4, 12, 459, 3, 2, 3, 4, 5, 6, 7, 12.5F, 110F, "MAGE"));
        assertRoundTrip(RequestClassSelectionPayload.STREAM_CODEC, new RequestClassSelectionPayload(PlayerClass.ARCHER));
        assertRoundTrip(RequestSkillLoadoutResetPayload.STREAM_CODEC, new RequestSkillLoadoutResetPayload());
        assertRoundTrip(RequestStatIncreasePayload.STREAM_CODEC, new RequestStatIncreasePayload(RequestStatIncreasePayload.Stat.SENSES));
        assertRoundTrip(SyncSkillTreePayload.STREAM_CODEC, new SyncSkillTreePayload(
                List.of(new SkillNodeData("fire_ball", "Fireball", "Burns", "NORMAL", "ACTIVE", 30, 2, 0, 3, "arcane_core")),
                Set.of("arcane_core", "fire_ball")));
        assertRoundTrip(SyncSkillLoadoutPayload.STREAM_CODEC, new SyncSkillLoadoutPayload(List.of("iron_will", "", "berserker")));
        assertRoundTrip(RequestSkillUnlockPayload.STREAM_CODEC, new RequestSkillUnlockPayload("blink"));
        assertRoundTrip(ModNetworking.UseSkillPayload.STREAM_CODEC, new ModNetworking.UseSkillPayload(300));
        assertRoundTrip(RequestSkillUsePayload.STREAM_CODEC, new RequestSkillUsePayload("windstep"));
        assertRoundTrip(RequestSkillEquipPayload.STREAM_CODEC, new RequestSkillEquipPayload(4, "power_shot"));
    }

    /**
     * Requires payload types with value equality, since the decoded copy is a new object.
     */
    private static <T> void assertRoundTrip(StreamCodec<RegistryFriendlyByteBuf, T> codec, T payload) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        codec.encode(buffer, payload);
        assertEquals(payload, codec.decode(buffer));
        // No bytes may be left over, so decode must read exactly what encode wrote.
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void savedDataDecodesToTheSameData() {
        PlayerRPGData data = new PlayerRPGData();
        // 30 XP reaches level 2 with 10 left over, needing 151 next, with 3 points.
        data.addExperience(30);
        data.setIntelligence(7);
        data.setMaxMana(120);
        data.setMana(33.5F);
        data.setPlayerClass(PlayerClass.MAGE);
        data.unlockSkill("arcane_core");
        data.setLoadoutSkill(2, "fire_ball");
        data.setStatusEffect(PlayerStatuses.INTELLIGENCE, 20);

        // The saved form is a map keyed by field name.
        Object saved = PlayerRPGData.CODEC.encode(data);
        PlayerRPGData loaded = PlayerRPGData.CODEC.decode(saved);

        assertEquals(List.of(2, 10, 151, 3, 7), List.of(loaded.getLevel(), loaded.getExperience(),
                loaded.getExperienceNeeded(), loaded.getStatPoints(), loaded.getIntelligence()));
        assertEquals(33.5F, loaded.getMana());
        assertEquals(120F, loaded.getMaxMana());
        assertEquals(PlayerClass.MAGE, loaded.getPlayerClass());
        assertEquals(Set.of("arcane_core"), loaded.getUnlockedSkills());
        assertEquals(List.of("", "", "fire_ball", "", ""), loaded.getLoadOut());
        assertEquals(20F, loaded.getStatusEffect(PlayerStatuses.INTELLIGENCE));

        ((Map<String, Object>) saved).remove("level");
        assertThrows(IllegalArgumentException.class, () -> PlayerRPGData.CODEC.decode(saved));
    }
}
