/*
 * Registers effects directly from hand-built CustomEffectData, bypassing the scanner, and checks
 * which functions run as an entity gains and loses them. Each test gets a fresh server and
 * function manager through the instance fields. The effect ids differ between tests because the
 * registry is shared and refuses an id it already holds.
 */
package com.obdarex.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2158;
import net.minecraft.class_2960;
import net.minecraft.class_2991;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/**
 * Effects from ModEffects.registerDynamic, run through the woven living entity.
 */
class FunctionCallStatusEffectTest {

    private final MinecraftServer server = new MinecraftServer();
    private final class_2991 functions = server.method_3740();

    private static class_1291 register(String effectId, String function) {
        CustomEffectData data = new CustomEffectData();
        data.namespace = "unit";
        data.effectId = effectId;
        // A bare name such as "start" is expected to run as unit:start, in the effect's own
        // namespace.
        data.startFunction = function;
        data.tickFunction = function;
        data.endFunction = "unit:end";
        return ModEffects.registerDynamic(data);
    }

    @Test
    void removingTheEffectRunsTheEndFunction() {
        functions.add(new class_2158(new class_2960("unit:start"), List.of()));
        functions.add(new class_2158(new class_2960("unit:end"), List.of()));
        class_1309 entity = new class_1309("Alex", new class_3218(server));
        class_1293 instance = new class_1293(register("removed", "start"), 100, 0);

        entity.addEffect(instance);
        // Removing the effect without any tick still runs the end function, because the stub's
        // removeEffect calls method_6129.
        entity.removeEffect(instance);

        assertEquals(List.of(new class_2991.Run(new class_2960("unit:start"), entity),
                new class_2991.Run(new class_2960("unit:end"), entity)), functions.runs);
    }

    @Test
    void runsNothingWithoutALoadedFunctionOrAServerWorld() {
        class_1291 effect = register("silent", "late");
        class_1309 inServerWorld = new class_1309("Alex", new class_3218(server));
        inServerWorld.addEffect(new class_1293(effect, 1, 0));
        // unit:late and unit:end are not loaded yet, so start, tick and end find nothing to run.
        // With duration 1, this single tick also removes the effect.
        inServerWorld.tick();

        functions.add(new class_2158(new class_2960("unit:late"), List.of()));
        functions.add(new class_2158(new class_2960("unit:end"), List.of()));
        // class_1937 is not a class_3218, so this entity has no server to look functions up on.
        // Nothing runs, even though both functions are now loaded.
        class_1309 inPlainWorld = new class_1309("Sam", new class_1937());
        inPlainWorld.addEffect(new class_1293(effect, 1, 0));
        inPlainWorld.tick();

        assertEquals(List.of(), functions.runs);
    }
}
