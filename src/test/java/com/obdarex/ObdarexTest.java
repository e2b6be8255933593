/*
 * Runs the real entry point once against the built-in test data and checks what ends up in the
 * registries. The expectations describe that data: a single valid item, ruby in testpack, four
 * testpack effects, none in minecraft, and glow's start, tick and end functions. Every test reads
 * the shared registries that start fills, so each one depends on that single run.
 */
package com.obdarex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_2158;
import net.minecraft.class_2960;
import net.minecraft.class_2991;
import net.minecraft.class_3218;
import net.minecraft.class_4081;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The start, reading the built-in test data under assets/obdarex/data.
 */
class ObdarexTest {

    @BeforeAll
    static void start() {
        // This runs in BeforeAll because a second run would register the same ids again, which the
        // registry refuses.
        new Obdarex().onInitialize();
    }

    @Test
    void registersEachValidItemOnce() {
        // Comparing whole lists also checks the count, so a duplicate or an extra item from any
        // source fails the test.
        assertEquals(List.of(new class_2960("testpack", "ruby")), class_7923.field_41178.ids());
    }

    @Test
    void registersEffectsWithCategoryAndColour() {
        assertEffect("glow", class_4081.field_18272, 0xFF4400);
        assertEffect("calm", class_4081.field_18273, 0x00FF00);
        assertEffect("odd", class_4081.field_18271, 255);
        assertEffect("plain", class_4081.field_18271, 0x98D982);
        // Only testpack ids are counted, so effects that other tests register under other
        // namespaces do not change the result.
        assertEquals(4, class_7923.field_41174.ids().stream().filter(id -> id.namespace().equals("testpack")).count());
        // Confirms that the scanner skips a namespace folder named minecraft.
        assertEquals(List.of(), class_7923.field_41174.ids().stream().filter(id -> id.namespace().equals("minecraft")).toList());
    }

    @Test
    void effectRunsItsFunctionsAsTheEntity() {
        MinecraftServer server = new MinecraftServer();
        class_2991 functions = server.method_3740();
        for (String id : List.of("testpack:on_start", "testpack:on_tick", "other:on_end")) {
            // Functions are loaded after registration; this works because the effect looks them up
            // when it runs.
            functions.add(new class_2158(new class_2960(id), List.of("say " + id)));
        }
        class_1309 entity = new class_1309("Steve", new class_3218(server));

        // With duration 2 the stub's tick counts down 2→1 and then 1→0. Both ticks run on_tick,
        // and the second tick also removes the effect, which runs the end function.
        entity.addEffect(new class_1293(class_7923.field_41174.get(new class_2960("testpack:glow")), 2, 0));
        entity.tick();
        entity.tick();

        // other:on_end shows that an end function may name a different namespace from the effect's
        // own.
        assertEquals(List.of(
                new class_2991.Run(new class_2960("testpack:on_start"), entity),
                new class_2991.Run(new class_2960("testpack:on_tick"), entity),
                new class_2991.Run(new class_2960("testpack:on_tick"), entity),
                new class_2991.Run(new class_2960("other:on_end"), entity)), functions.runs);
    }

    private static void assertEffect(String path, class_4081 category, int color) {
        class_1291 effect = class_7923.field_41174.get(new class_2960("testpack", path));
        assertEquals(category, effect.getCategory());
        assertEquals(color, effect.getColor());
    }
}
