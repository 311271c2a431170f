// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** SoundEvents. */
public final class class_3417 {
    public static final class_3414 field_15145 = new class_3414(), field_14802 = new class_3414();
}
