// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** SoundSource. */
public enum class_3419 {
    field_15245
}
