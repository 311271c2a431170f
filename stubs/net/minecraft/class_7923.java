// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** BuiltInRegistries. */
public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>();
    public static final class_2378<class_4158> field_41128 = new class_2378<>();
}
