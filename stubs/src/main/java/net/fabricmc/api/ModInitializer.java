// Stand-in for the mod loader's entrypoint type, written from what the mod calls.
package net.fabricmc.api;

/**
 * A mod's main entrypoint, called once when the mods are loaded.
 */
public interface ModInitializer {
    void onInitialize();
}
