// Stand-in for the game's registry, written from what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Values by id, in the order they were registered.
 */
public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    /**
     * Registers the value and returns it; an id already taken is refused.
     */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // This stub never freezes; the game's registries refuse new entries once they are frozen
        // after startup.
        if (registry.entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Id already registered: " + id);
        }
        return value;
    }

    public T get(class_2960 id) {
        return entries.get(id);
    }

    public List<class_2960> ids() {
        return new ArrayList<>(entries.keySet());
    }
}
