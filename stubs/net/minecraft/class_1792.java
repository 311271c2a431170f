// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Item. */
public class class_1792 {
    final int maxDamage;

    public class_1792(int maxDamage) { this.maxDamage = maxDamage; }
}
