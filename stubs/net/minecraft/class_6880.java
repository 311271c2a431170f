// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Holder. */
public record class_6880<T>(class_5321<T> key, T value) {
    /** is */
    public boolean method_40225(class_5321<T> k) { return key.equals(k); }
}
