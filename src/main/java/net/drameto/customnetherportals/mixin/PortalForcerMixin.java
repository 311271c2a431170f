/*
 * Mixin on class_1946 that declares no members and injects nothing.
 */
package net.drameto.customnetherportals.mixin;

import net.minecraft.class_1946;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1946.class)
public class PortalForcerMixin {
}
