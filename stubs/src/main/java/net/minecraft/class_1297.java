// Stand-in for the game's entity, written from what the mod calls.
package net.minecraft;

import java.util.UUID;

/**
 * An entity with a name, a world, a UUID and its own data.
 */
public class class_1297 {
    private final String name;
    private final class_1937 world;
    private UUID uuid = UUID.randomUUID();
    public final class_2487 data = new class_2487();

    public class_1297(String name, class_1937 world) {
        this.name = name;
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public void method_5826(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * Reads the tag into the entity's data; a UUID key sets its UUID.
     */
    public void method_5651(class_2487 tag) {
        data.putAll(tag);
        if (tag.containsKey("UUID")) {
            // This stub parses a string UUID; the game's entity reads UUID as an int array.
            uuid = UUID.fromString(String.valueOf(tag.get("UUID")));
        }
    }

    public class_1937 method_5770() {
        return world;
    }

    public class_2168 method_5671() {
        return new class_2168(this);
    }

    @Override
    public String toString() {
        return name;
    }
}
