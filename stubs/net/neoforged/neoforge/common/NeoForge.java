// Stand-in for NeoForge's NeoForge class: the game bus, which refuses mod-bus events, written for this project's host stub.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public final class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder()
            .classChecker(eventType -> {
                if (IModBusEvent.class.isAssignableFrom(eventType)) {
                    throw new IllegalArgumentException(eventType.getSimpleName() + " is a mod-bus event and cannot be listened to on the game bus");
                }
            })
            .build();

    private NeoForge() {
    }
}
