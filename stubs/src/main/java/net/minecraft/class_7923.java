// Stand-in for the game's built-in registries, written from what the mod calls.
package net.minecraft;

/**
 * The registries the mod writes to.
 */
public final class class_7923 {
    public static final class_2378<class_1792> field_41178 = new class_2378<>();
    public static final class_2378<class_1291> field_41174 = new class_2378<>();

    private class_7923() {}
}
