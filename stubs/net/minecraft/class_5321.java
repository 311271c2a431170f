// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** ResourceKey. */
public record class_5321<T>(String id) {
}
