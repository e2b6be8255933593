package com.obdarex.mixin;

import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_2487;
import net.minecraft.class_3169;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Mixin that makes EntityDataAccessor.setTag read the tag into the entity.
 */
@Mixin(class_3169.class)
public class EntityDataAccessorMixin {
    @Shadow @Final private class_1297 field_13801;
    
    /**
     * Override the setTag method to apply the tag to the entity.
     */
    @Overwrite
    public void method_13880(class_2487 nbt) {
        // Save the entity's UUID
        UUID uuid = this.field_13801.method_5667();
        
        // Read the NBT into the entity
        this.field_13801.method_5651(nbt);
        
        // UUID might be overwritten by readNbt, so restore it
        this.field_13801.method_5826(uuid);
    }
}
