// Stand-in for the game's item, written from what the mod calls.
package net.minecraft;

/**
 * An item type, built from its settings.
 */
public class class_1792 {
    /**
     * The settings are ignored here, unlike in the game's item.
     */
    public class_1792(class_1793 settings) {}

    /**
     * An item's settings.
     */
    public static class class_1793 {}
}
