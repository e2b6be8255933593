// Stand-in for the data command's entity accessor, written from what the mod calls.
package net.minecraft;

/**
 * Gives the data command access to one entity.
 */
public class class_3169 {
    private final class_1297 field_13801;

    public class_3169(class_1297 entity) {
        this.field_13801 = entity;
    }

    /**
     * Writes a tag into the entity; refused here until the mod's mixin overwrites it.
     */
    public void method_13880(class_2487 tag) {
        // The game refuses only players, and after reading the tag it restores the entity's UUID.
        throw new UnsupportedOperationException("Writing entity data is not supported");
    }
}
