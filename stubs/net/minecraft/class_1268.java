// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** InteractionHand. */
public enum class_1268 {
    field_5808, field_5810
}
