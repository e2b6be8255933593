// Stand-in for the game's identifier, written from what the mod calls.
package net.minecraft;

/**
 * A namespaced id, "namespace:path".
 */
public record class_2960(String namespace, String path) {
    public class_2960(String id) {
        // Without a colon this throws; the game's identifier defaults the namespace to minecraft.
        this(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
