// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** ParticleTypes. */
public final class class_2398 {
    public static final class_2394 field_11214 = new class_2394();
}
