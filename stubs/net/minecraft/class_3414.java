// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** SoundEvent. */
public class class_3414 {
}
