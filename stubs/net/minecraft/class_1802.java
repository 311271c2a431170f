// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Items. */
public final class class_1802 {
    public static final class_1792 field_8884 = new class_1792(64), field_8814 = new class_1792(0), field_8600 = new class_1792(0);
}
