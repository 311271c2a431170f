// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** ParticleOptions. */
public class class_2394 {
}
