// Stand-in for the game's status effect category, written from what the mod calls.
package net.minecraft;

/**
 * Beneficial, harmful or neutral.
 */
public enum class_4081 {
    field_18271, field_18272, field_18273
}
