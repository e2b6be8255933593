package com.obdarex.mixin;

import com.obdarex.effect.FunctionCallStatusEffect;

import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to listen for status effect application and removal on living entities.
 */
@Mixin(class_1309.class)
public class LivingEntityEffectMixin {
    
    /**
     * Called when a status effect is applied to this entity.
     */
    @Inject(method = "method_6020", at = @At("TAIL"))
    private void onEffectApplied(class_1293 effectInstance, @Nullable class_1297 source, CallbackInfo ci) {
        // Runs at TAIL, after method_6020 has finished; only FunctionCallStatusEffect types get a
        // callback.
        if (effectInstance.method_5579() instanceof FunctionCallStatusEffect customEffect) {
            // The cast goes through Object because the compiler does not treat the mixin class as
            // a class_1309. At runtime this is the target instance.
            class_1309 entity = (class_1309) (Object) this;
            // Callbacks fire only when the world is a class_3218. Any other world skips them.
            if (entity.method_5770() instanceof class_3218 world) {
                customEffect.onEffectAdded(world, entity);
            }
        }
    }
    
    /**
     * Called when a status effect is removed from this entity.
     */
    @Inject(method = "method_6129", at = @At("TAIL"))
    private void onEffectRemoved(class_1293 effectInstance, CallbackInfo ci) {
        if (effectInstance.method_5579() instanceof FunctionCallStatusEffect customEffect) {
            class_1309 entity = (class_1309) (Object) this;
            if (entity.method_5770() instanceof class_3218 world) {
                customEffect.onEffectRemoved(world, entity);
            }
        }
    }
}
