// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** BlockGetter. */
public interface class_1922 {
    /** getBlockState */
    class_2680 method_8320(class_2338 pos);
}
