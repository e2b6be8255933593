// Stand-in for the game's command source, written from what the mod calls.
package net.minecraft;

/**
 * Who a command runs as.
 */
public record class_2168(class_1297 entity) {}
