// Stand-in for the game's compound tag, written from what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;

/**
 * Keys to values.
 */
public class class_2487 extends LinkedHashMap<String, Object> {}
