// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** LootParams. */
public class class_8567 {
    /** Builder. */
    public static class class_8568 {
    }
}
