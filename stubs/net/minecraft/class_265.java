// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** VoxelShape: one box. */
public record class_265(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
}
