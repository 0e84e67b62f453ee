/*
 * Listens for the command registration event and passes its dispatcher to TestCommands, so the
 * test commands become available in game.
 */
package com.valrazo.ascension.event;

import com.valrazo.ascension.test.TestCommands;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(
        modid = "dontosascension"
)
public class ModEvents {

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        TestCommands.register(event.getDispatcher());
    }
}
