// Stand-in for the game's server world, written from what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/**
 * A world run by a server.
 */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }
}
