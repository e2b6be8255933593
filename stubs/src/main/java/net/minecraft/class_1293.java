// Stand-in for the game's status effect instance, written from what the mod calls.
package net.minecraft;

/**
 * An effect given to an entity, with the ticks it has left and its amplifier.
 */
public class class_1293 {
    private final class_1291 effect;
    int duration;
    private final int amplifier;

    public class_1293(class_1291 effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public class_1291 method_5579() {
        return effect;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
