package net.drameto.customnetherportals.mixin;

import java.util.Optional;

import net.minecraft.class_2680;
import net.minecraft.class_4158;
import net.minecraft.class_6880;
import net.minecraft.class_7477;
import net.minecraft.class_7923;
import net.drameto.customnetherportals.portal.block.ModBlocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Makes the horizontal nether portal block count as a nether portal point of interest.
 */
@Mixin(class_7477.class)
public class PoiTypesMixin {

    /**
     * The horizontal portal block is mapped to the nether portal point-of-interest type.
     */
    @Inject(method = "method_43989(Lnet/minecraft/class_2680;)Ljava/util/Optional;", at = @At("HEAD"), cancellable = true)
    private static void onForState(class_2680 state, CallbackInfoReturnable<Optional<class_6880<class_4158>>> cir) {
        // Only our block is handled here; every other state keeps the vanilla lookup
        if (!state.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get())) return;

        // If the registry has no holder for that type, nothing is set and the vanilla lookup runs.
        class_7923.field_41128.method_40264(class_7477.field_39295).ifPresent(h -> cir.setReturnValue(Optional.of(h)));
    }

    /**
     * Reports our block state as having a point of interest.
     */
    @Inject(method = "method_46397(Lnet/minecraft/class_2680;)Z", at = @At("HEAD"), cancellable = true)
    private static void onHasPoi(class_2680 state, CallbackInfoReturnable<Boolean> cir) {
        // Other states are left to the vanilla check.
        if (state.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get())) {
            cir.setReturnValue(true);
        }
    }
}
