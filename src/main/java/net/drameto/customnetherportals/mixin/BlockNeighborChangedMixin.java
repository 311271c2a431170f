/*
 * Injected at the start of class_4970's neighbour-change method, it acts only for a vertical
 * portal state when level.method_8608() is false, and only on a face-adjacent change in the
 * portal's plane. Frame and portal neighbours are skipped. For any other neighbour it drops nearby
 * PortalShapeCache entries and removes the block when PortalShapeDetector finds no shape for its
 * axis.
 */
package net.drameto.customnetherportals.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.cache.PortalShapeCache;
import net.drameto.customnetherportals.portal.shape.PortalShapeDetector;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Removes a vertical nether portal block once its frame no longer forms a valid portal shape.
 */
@Mixin(class_4970.class)
public class BlockNeighborChangedMixin {

    @Inject(method = "method_9612(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2248;Lnet/minecraft/class_2338;Z)V", at = @At("HEAD"))
    private void onNeighborChanged(class_2680 state, class_1937 level, class_2338 pos,
                                    class_2248 changedBlock, class_2338 fromPos, boolean isMoving, CallbackInfo ci) {
        if (!state.method_27852(class_2246.field_10316)) return;
        if (level.method_8608()) return;

        class_2350.class_2351 portalAxis = state.method_11654(class_2741.field_12529);
        int dx = Math.abs(fromPos.method_10263() - pos.method_10263());
        int dy = Math.abs(fromPos.method_10264() - pos.method_10264());
        int dz = Math.abs(fromPos.method_10260() - pos.method_10260());
        // Only face neighbours pass: a diagonal offset such as (1,1,0) sums to 2 and returns.
        if (dx + dy + dz != 1) return;
        // Neighbours in front of or behind the portal plane are ignored: the z offset for axis
        // field_11048 and the x offset for field_11051.
        if (portalAxis == class_2350.class_2351.field_11048 && dz != 0) return;
        if (portalAxis == class_2350.class_2351.field_11051 && dx != 0) return;

        class_2680 fromState = level.method_8320(fromPos);
        // Changes to obsidian or to either portal block leave the portal in place, matching
        // NetherPortalBlockMixin's shape handling.
        if (fromState.method_27852(class_2246.field_10540) || fromState.method_27852(class_2246.field_10316)
                || fromState.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get())) return;

        if (level instanceof class_3218 sl) {
            PortalShapeCache.forLevel(sl).invalidateNear(fromPos);
        }

        // An empty detection result means the frame no longer holds a portal, so the block plays
        // level event 2001 with its state id and becomes field_10124's default state.
        if (PortalShapeDetector.detect(level, pos, portalAxis).isEmpty()) {
            level.method_20290(2001, pos, class_2248.method_9507(state));
            level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
