// Stand-in for the game's status effect, written from what the mod calls.
package net.minecraft;

/**
 * A status effect type with its category and colour.
 */
public class class_1291 {
    private final class_4081 category;
    private final int color;

    public class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public class_4081 getCategory() {
        return category;
    }

    public int getColor() {
        return color;
    }

    /**
     * Whether method_5572 runs on this tick.
     */
    public boolean method_5552(int duration, int amplifier) {
        return false;
    }

    public void method_5572(class_1309 entity, int amplifier) {}
}
