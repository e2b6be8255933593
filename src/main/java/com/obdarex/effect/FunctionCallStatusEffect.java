/*
 * Runs configured game functions at three points of an effect's life: a start function from
 * onEffectAdded, an end function from onEffectRemoved, and a tick function from method_5572. Any
 * of these ids may be null, which turns that point off. Every run goes through executeFunction,
 * which looks the id up on the server and passes the function and entity.method_5671() to
 * method_12904.
 */
package com.obdarex.effect;

import java.util.Optional;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2158;
import net.minecraft.class_2960;
import net.minecraft.class_2991;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.server.MinecraftServer;

public class FunctionCallStatusEffect extends class_1291 {

    /**
     * Each id may be null; a null id means nothing runs at that point.
     */
    private final class_2960 tickFunction;
    private final class_2960 startFunction;
    private final class_2960 endFunction;

    public FunctionCallStatusEffect(class_4081 category, int color, class_2960 tickFunction, class_2960 startFunction, class_2960 endFunction) {
        super(category, color);
        this.tickFunction = tickFunction;
        this.startFunction = startFunction;
        this.endFunction = endFunction;
    }

    /**
     * The answer depends only on whether a tick function exists; duration and amplifier are
     * ignored.
     */
    @Override
    public boolean method_5552(int duration, int amplifier) {
        return this.tickFunction != null;
    }

    @Override
    public void method_5572(class_1309 entity, int amplifier) {
        if (this.tickFunction == null) return;
        // The function runs only when method_5770 returns a class_3218; any other world is skipped
        // silently.
        if (entity.method_5770() instanceof class_3218 serverLevel) {
            executeFunction(serverLevel, entity, this.tickFunction);
        }
    }

    /**
     * This is not an override, so callers must call it and onEffectRemoved themselves, passing the
     * server world.
     */
    public void onEffectAdded(class_3218 world, class_1309 entity) {
        if (this.startFunction != null) {
            executeFunction(world, entity, this.startFunction);
        }
    }

    public void onEffectRemoved(class_3218 world, class_1309 entity) {
        if (this.endFunction != null) {
            executeFunction(world, entity, this.endFunction);
        }
    }

    private void executeFunction(class_3218 world, class_1309 entity, class_2960 functionId) {
        MinecraftServer server = world.method_8503();
        // With no server there is no lookup, and the call returns quietly.
        if (server == null) return;

        class_2991 functionManager = server.method_3740();
        // An id that names no loaded function gives an empty Optional, so nothing runs and nothing
        // is logged.
        Optional<class_2158> functionOpt = functionManager.method_12905(functionId);
        if (functionOpt.isPresent()) {
            functionManager.method_12904(functionOpt.get(), entity.method_5671());
        }
    }
}
