// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Vec3. */
public class class_243 {
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    /** atBottomCenterOf */
    public static class_243 method_24955(class_2382 p) {
        return new class_243(p.method_10263() + 0.5, p.method_10264(), p.method_10260() + 0.5);
    }

    /** atCenterOf */
    public static class_243 method_24953(class_2382 p) {
        return new class_243(p.method_10263() + 0.5, p.method_10264() + 0.5, p.method_10260() + 0.5);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    /**
     * Prints bare x y z; Minecraft's Vec3 prints them in parentheses, comma-separated.
     */
    @Override
    public String toString() { return field_1352 + " " + field_1351 + " " + field_1350; }
}
