// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** PoiType. */
public class class_4158 {
}
