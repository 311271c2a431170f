// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** BlockUtil. */
public final class class_5459 {
    /** FoundRectangle. */
    public static class class_5460 {
        public final class_2338 field_25936;
        public final int field_25937, field_25938;

        public class_5460(class_2338 minCorner, int axis1Size, int axis2Size) {
            field_25936 = minCorner;
            field_25937 = axis1Size;
            field_25938 = axis2Size;
        }
    }
}
