// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** LevelAccessor. */
public interface class_1936 extends class_1922 {
}
