// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Abilities. */
public class class_1656 {
    /** instabuild */
    public boolean field_7477;
}
