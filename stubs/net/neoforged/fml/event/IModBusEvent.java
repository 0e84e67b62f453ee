// Stand-in for FML's IModBusEvent marker, written for this project's host stub.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
