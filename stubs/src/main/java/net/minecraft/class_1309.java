// Stand-in for the game's living entity, written from what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity that holds status effects and ticks them down.
 */
public class class_1309 extends class_1297 {
    private final List<class_1293> effects = new ArrayList<>();

    public class_1309(String name, class_1937 world) {
        super(name, world);
    }

    public void addEffect(class_1293 instance) {
        // A second instance of the same effect is simply appended here; the game keeps one
        // instance per effect type and merges a repeat into it.
        effects.add(instance);
        method_6020(instance, null);
    }

    public void removeEffect(class_1293 instance) {
        if (effects.remove(instance)) {
            method_6129(instance);
        }
    }

    /**
     * Runs each active effect that asks to, counts it down and removes it when it runs out.
     */
    public void tick() {
        for (class_1293 instance : new ArrayList<>(effects)) {
            class_1291 effect = instance.method_5579();
            if (effect.method_5552(instance.duration, instance.getAmplifier())) {
                effect.method_5572(this, instance.getAmplifier());
            }
            if (--instance.duration <= 0) {
                removeEffect(instance);
            }
        }
    }

    public List<class_1293> getEffects() {
        return effects;
    }

    protected void method_6020(class_1293 instance, class_1297 source) {}

    protected void method_6129(class_1293 instance) {}
}
