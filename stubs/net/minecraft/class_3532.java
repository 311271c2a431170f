// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Mth. */
public final class class_3532 {
    /** clamp */
    public static int method_15340(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
