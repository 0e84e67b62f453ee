/*
 * Checks that loading the mod in the test host wires up its command, its network payloads, its key
 * bindings, its arrow entity and renderer, its HUD overlay, its class-skill unlock and its skill
 * registry. Each test opens a Session on a fresh world folder and checks the loaded state through
 * the loader, the registries and console commands. The skill test reads ModSkills' public fields
 * through reflection to compare them with what SkillManager knows.
 */
package com.valrazo.ascension;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrazo.ascension.client.ModKeyMappings;
import com.valrazo.ascension.player.skill.ModSkills;
import com.valrazo.ascension.player.skill.Skill;
import com.valrazo.ascension.player.skill.SkillManager;
import com.valrazo.ascension.projectiles.PiercingArrow;
import com.valrazo.ascension.registry.ModEntities;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The host loads the mod through its @Mod class, neoforge.mods.toml and its subscribers.
 */
class LoadingTest {

    /**
     * JUnit gives each test its own empty folder, so every Session starts from a new world.
     */
    @TempDir
    Path world;

    @Test
    void loadingJoinsEveryPartOfTheMod() throws IOException {
        try (Session session = new Session(world)) {
            assertInstanceOf(AscensionMod.class, ModLoader.getMod());
            // Finds the root command node by name; the later /rpgtest calls depend on it.
            assertNotNull(ModLoader.getCommandDispatcher().getRoot().getChild("rpgtest"));

            Set<String> payloads = new HashSet<>();
            // Only the path of each payload id is kept, and both directions go into one set, so a
            // name sent both ways counts once.
            PayloadRegistrar.TO_SERVER.keySet().forEach(id -> payloads.add(id.getPath()));
            PayloadRegistrar.TO_CLIENT.keySet().forEach(id -> payloads.add(id.getPath()));
            // Exact set equality fails on an extra payload as well as on a missing one.
            assertEquals(Set.of("sync_rpg_data", "request_class_selection", "request_skill_loadout_reset", "request_stat_increase",
                    "sync_skill_tree", "sync_skill_loadout", "request_skill_unlock", "use_skill", "request_skill_use",
                    "request_skill_equip"), payloads);

            // The client's whole key list must equal these six bindings, so any other registered
            // mapping also fails the check.
            assertEquals(Set.of(ModKeyMappings.OPEN_RPG_MENU, ModKeyMappings.SKILL_SLOT_1, ModKeyMappings.SKILL_SLOT_2,
                    ModKeyMappings.SKILL_SLOT_3, ModKeyMappings.SKILL_SLOT_4, ModKeyMappings.SKILL_SLOT_5),
                    Set.copyOf(Minecraft.getInstance().options.keyMappings));

            assertSame(ModEntities.PIERCING_ARROW.get(),
                    BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.fromNamespaceAndPath("dontosascension", "piercing_arrow")));
            // An arrow built on the server level is enough for the client renderer lookup.
            PiercingArrow arrow = new PiercingArrow(ModEntities.PIERCING_ARROW.get(), session.server.getLevel());
            // The piercing arrow is drawn with the vanilla arrow texture.
            assertEquals("minecraft:textures/entity/projectiles/arrow.png", EntityRenderers.getTexture(arrow).toString());

            // SkillHotbarOverlay draws the hotbar on the HUD
            assertTrue(session.run("screen").contains("[hud] 10,10 Skills"));

            // SkillEvents unlocks the class's first skill on the next tick
            session.run("/rpgtest class archer", "tick");
            // Only the command and one tick run before the check, so the unlock happens during
            // that tick.
            assertTrue(session.data().hasSkill("hunters_instinct"));

            assertNotNull(session.data());
        }
    }

    @Test
    void everyDefinedSkillIsFoundByItsId() throws IOException, IllegalAccessException {
        try (Session session = new Session(world)) {
            Set<Skill> defined = new HashSet<>();
            // getFields returns only public fields; each must be static (read with a null owner)
            // and hold a Skill, or the cast and the get call throw.
            for (Field field : ModSkills.class.getFields()) {
                defined.add((Skill) field.get(null));
            }
            // Values and ids are compared separately, so a skill registered under a key other than
            // its own id fails the second check.
            assertEquals(defined, Set.copyOf(SkillManager.getSkills().values()));
            assertEquals(defined.stream().map(Skill::getId).collect(Collectors.toSet()), SkillManager.getSkills().keySet());
            assertSame(ModSkills.MANA_EXPLOSION, SkillManager.getSkill("mana_explosion"));
            // An unknown id yields null rather than an exception.
            assertNull(SkillManager.getSkill("fly"));
            assertTrue(session.run("/rpgtest skill definitions").contains("- eagle_eye | Rarity: NORMAL | Type: PASSIVE"));
        }
    }
}
