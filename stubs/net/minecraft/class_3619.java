// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** PushReaction. */
public enum class_3619 {
    field_15972
}
