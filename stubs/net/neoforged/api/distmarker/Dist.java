// Stand-in for NeoForge's Dist, written for this project's host stub.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
