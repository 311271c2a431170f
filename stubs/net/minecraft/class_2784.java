// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** WorldBorder at its default size. */
public class class_2784 {
    /** isWithinBounds */
    public boolean method_11952(class_2338 pos) {
        return Math.abs(pos.method_10263() + 0.5) < 29999984 && Math.abs(pos.method_10260() + 0.5) < 29999984;
    }
}
