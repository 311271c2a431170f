// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** SoundType. */
public class class_2498 {
    public static final class_2498 field_11537 = new class_2498();
}
