// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** CollisionContext. */
public interface class_3726 {
}
