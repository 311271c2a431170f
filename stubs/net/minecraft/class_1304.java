// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** EquipmentSlot. */
public enum class_1304 {
    field_6173, field_6171
}
