// Stand-in for the game's function manager, written from what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The loaded functions; a run prints the function's lines and is kept in runs.
 */
public class class_2991 {
    private final Map<class_2960, class_2158> functions = new HashMap<>();
    public final List<Run> runs = new ArrayList<>();

    public record Run(class_2960 id, class_1297 entity) {}

    public void add(class_2158 function) {
        functions.put(function.id(), function);
    }

    public Optional<class_2158> method_12905(class_2960 id) {
        return Optional.ofNullable(functions.get(id));
    }

    public void method_12904(class_2158 function, class_2168 source) {
        // Prints and records the run instead of executing the commands, as the game's function
        // manager would.
        System.out.println(source.entity() + " runs " + function.id() + ": " + function.lines());
        runs.add(new Run(function.id(), source.entity()));
    }
}
