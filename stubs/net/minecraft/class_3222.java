// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** ServerPlayer. */
public class class_3222 extends class_1657 {
    public class_3222(class_1937 level) { super(level); }
}
