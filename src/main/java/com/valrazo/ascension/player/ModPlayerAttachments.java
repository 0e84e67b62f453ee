/*
 * Registers four player attachment types under the dontosascension namespace through one deferred
 * register. Each field is a supplier that resolves only after register has hooked the deferred
 * register onto the mod event bus, so that call must happen before anything reads these suppliers.
 */
package com.valrazo.ascension.player;

import com.valrazo.ascension.player.skill.PlayerActiveSkills;
import com.valrazo.ascension.player.skill.PlayerSkillCooldowns;
import com.valrazo.ascension.player.skill.PlayerSkillLoadout;

import java.util.function.Supplier;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModPlayerAttachments {

  public static final DeferredRegister<AttachmentType<?>> PLAYER_ATTACHMENTS =
      DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "dontosascension");

  public static final Supplier<AttachmentType<PlayerSkillCooldowns>> SKILL_COOLDOWNS =
      PLAYER_ATTACHMENTS.register("skill_cooldowns", () ->
          AttachmentType.builder(PlayerSkillCooldowns::new).build()
      );

  public static final Supplier<AttachmentType<PlayerActiveSkills>> ACTIVE_SKILLS =
      PLAYER_ATTACHMENTS.register("active_skills", () ->
          AttachmentType.builder(PlayerActiveSkills::new).build()
      );

  /**
   * Only this attachment is given a codec, so it is the only one of the four saved with the
   * player; cooldowns, active skills and loadout are rebuilt from their no-argument constructors.
   */
  public static final Supplier<AttachmentType<PlayerRPGData>> RPG_DATA =
      PLAYER_ATTACHMENTS.register("rpg_data", () ->
          AttachmentType.builder(() -> {
            PlayerRPGData data = new PlayerRPGData();
            data.resetStats(); // Initialize with default values
            return data;
          }).serialize(PlayerRPGData.CODEC).build()
      );

  public static final Supplier<AttachmentType<PlayerSkillLoadout>> SKILL_LOADOUT =
      PLAYER_ATTACHMENTS.register("skill_loadout", () ->
          AttachmentType.builder(PlayerSkillLoadout::new).build()
      );

  public static void register(IEventBus eventBus) {
    PLAYER_ATTACHMENTS.register(eventBus);
  }
}
