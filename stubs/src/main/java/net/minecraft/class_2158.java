// Stand-in for the game's function, written from what the mod calls.
package net.minecraft;

import java.util.List;

/**
 * A datapack function: its id and command lines.
 */
public record class_2158(class_2960 id, List<String> lines) {}
