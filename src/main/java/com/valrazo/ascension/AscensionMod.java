/*
 * NeoForge builds this with the mod event bus; the constructor registers entity types and player
 * attachments on that bus, fills the skill registry, then subscribes SkillEvents' static handlers
 * to the game-wide NeoForge bus.
 */
package com.valrazo.ascension;

import com.valrazo.ascension.event.SkillEvents;
import com.valrazo.ascension.player.ModPlayerAttachments;
import com.valrazo.ascension.player.skill.ModSkills;
import com.valrazo.ascension.registry.ModEntities;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Main mod entrypoint.
 */
@Mod("dontosascension")
public class AscensionMod {

    public AscensionMod(IEventBus modEventBus) {
        ModEntities.register(modEventBus);
        ModPlayerAttachments.register(modEventBus);
        ModSkills.registerSkills();

        NeoForge.EVENT_BUS.register(SkillEvents.class);
    }
}
