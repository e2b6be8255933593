// Stand-in for the game's world, written from what the mod calls.
package net.minecraft;

/**
 * A world that entities live in.
 */
public class class_1937 {}
