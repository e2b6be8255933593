/*
 * Checks the mixin that replaces the stub's refusing class_3169.method_13880: the tag's CustomName
 * reaches the entity's data, while a UUID in the tag is dropped and the entity keeps its own.
 */
package com.obdarex.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_3169;

import org.junit.jupiter.api.Test;

class EntityDataAccessorMixinTest {

    @Test
    void writesTheTagAndKeepsTheUuid() {
        class_1297 entity = new class_1297("Steve", new class_1937());
        UUID uuid = entity.method_5667();
        class_2487 tag = new class_2487();
        tag.put("CustomName", "Bob");
        tag.put("UUID", UUID.randomUUID().toString());

        new class_3169(entity).method_13880(tag);

        assertEquals("Bob", entity.data.get("CustomName"));
        assertEquals(uuid, entity.method_5667());
    }
}
