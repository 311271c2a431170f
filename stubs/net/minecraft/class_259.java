// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Shapes. */
public final class class_259 {
    /** empty */
    public static class_265 method_1073() { return new class_265(0, 0, 0, 0, 0, 0); }
}
