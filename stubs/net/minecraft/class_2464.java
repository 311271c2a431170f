// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** RenderShape. */
public enum class_2464 {
    field_11458
}
