package net.drameto.customnetherportals.mixin;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2423;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4153;
import net.minecraft.class_4156;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_7477;
import net.drameto.customnetherportals.portal.block.ModBlocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Injects into the vanilla nether portal block:
 *
 *   1. updateShape: the portal is kept as-is while the changed neighbour is
 *      obsidian or a portal block; otherwise vanilla handles the update.
 *
 *   2. getPortalDestination: a nearby horizontal portal in the destination
 *      dimension is preferred as exit; otherwise vanilla handles it.
 */
@Mixin(class_2423.class)
public abstract class NetherPortalBlockMixin {

    /**
     * Returning the unchanged state keeps the portal block in place when its neighbour is frame or
     * portal.
     */
    @Inject(
        method = "method_9559(Lnet/minecraft/class_2680;Lnet/minecraft/class_2350;Lnet/minecraft/class_2680;Lnet/minecraft/class_1936;Lnet/minecraft/class_2338;Lnet/minecraft/class_2338;)Lnet/minecraft/class_2680;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onUpdateShape(
        class_2680 state,
        class_2350 facing,
        class_2680 facingState,
        class_1936 level,
        class_2338 currentPos,
        class_2338 facingPos,
        CallbackInfoReturnable<class_2680> cir
    ) {
        if (facingState.method_27852(class_2246.field_10540)
                || facingState.method_27852(class_2246.field_10316)
                || facingState.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get())) {
            cir.setReturnValue(state);
        }

        // Not cancelled here, so vanilla still decides the returned state, and plays the break
        // effect itself when it removes the block.
    }

    /**
     * Sets a return value only when a horizontal exit is found; otherwise vanilla continues.
     */
    @Inject(
        method = "method_60770(Lnet/minecraft/class_3218;Lnet/minecraft/class_1297;Lnet/minecraft/class_2338;)Lnet/minecraft/class_5454;",
        at = @At("HEAD"),
        cancellable = true
    )
    private void onGetPortalDestination(
        class_3218 level,
        class_1297 entity,
        class_2338 pos,
        CallbackInfoReturnable<class_5454> cir
    ) {
        // The nether leads to the overworld; every other level, the end included, leads to the
        // nether.
        class_5321<class_1937> destKey = level.method_27983() == class_1937.field_25180
            ? class_1937.field_25179 : class_1937.field_25180;
        class_3218 destination = level.method_8503().method_3847(destKey);
        // With no destination level loaded, this returns early and the vanilla lookup runs.
        if (destination == null) return;

        // Coordinates are scaled by 8:1, with Y unchanged. Nether x=100 gives overworld x=800;
        // overworld x=-3 gives -0.375, which rounds down to -1.
        double scale = level.method_27983() == class_1937.field_25180 ? 8.0 : 0.125;
        class_2338 scaledPos = class_2338.method_49637(
            pos.method_10263() * scale, pos.method_10264(), pos.method_10260() * scale
        );

        // The radius follows the same scale: 16 nether blocks cover the same area as 128 overworld
        // blocks.
        int radius = destination.method_27983() == class_1937.field_25180 ? 16 : 128;
        var poiManager = destination.method_19494();
        // Prepares the point-of-interest data around the search area before querying it.
        poiManager.method_22439(destination, scaledPos, radius);

        // Search only for our horizontal portal in the PORTAL POI bucket.
        // Does NOT pool together vanilla and our portal — they are separated.
        Optional<class_2338> horizontalExit =
            poiManager.method_22383(
                poi -> poi.method_40225(class_7477.field_39295),
                scaledPos, radius, class_4153.class_4155.field_18489
            )
                .map(class_4156::method_19141)
                .filter(destination.method_8621()::method_11952)
                .filter(p -> destination.method_8320(p).method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get()))
                .min(
                    Comparator.<class_2338>comparingDouble(p -> p.method_10262(scaledPos))
                              .thenComparingInt(class_2382::method_10264)
                );

        // The exit is the bottom centre of the block above the portal. Horizontal velocity is kept
        // and vertical velocity is set to zero.
        if (horizontalExit.isPresent()) {
            class_2338 exitPos = horizontalExit.get();
            cir.setReturnValue(new class_5454(
                destination,
                class_243.method_24955(exitPos.method_10084()),
                new class_243(entity.method_18798().field_1352, 0, entity.method_18798().field_1350),
                entity.method_36454(),
                entity.method_36455(),
                class_5454.field_52245
            ));
        }
    }
}
