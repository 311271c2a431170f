// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Direction. */
public enum class_2350 {
    field_11033("down", 0, -1, 0), field_11036("up", 0, 1, 0), field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1), field_11039("west", -1, 0, 0), field_11034("east", 1, 0, 0);

    public final String id;
    final int x, y, z;

    class_2350(String id, int x, int y, int z) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2350 opposite() { return values()[ordinal() ^ 1]; }

    /** Axis. */
    public enum class_2351 {
        field_11048, field_11052, field_11051;

        @Override
        public String toString() { return "xyz".substring(ordinal(), ordinal() + 1); }
    }
}
