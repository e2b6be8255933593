/*
 * Called once by the mod loader at startup: effects are registered before items, and LOGGER is the
 * shared log that DatapackEffectScanner writes to.
 */
package com.obdarex;

import com.obdarex.effect.ModEffects;
import com.obdarex.item.ModItems;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's start: registers the effects and items defined in JSON.
 */
public class Obdarex implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("obdarex");

    @Override
    public void onInitialize() {
        ModEffects.initialize();
        ModItems.initialize();
    }
}
