// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** PoiRecord. */
public record class_4156(class_2338 pos, class_6880<class_4158> type) {
    /** getPos */
    public class_2338 method_19141() { return pos; }
}
