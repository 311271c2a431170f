// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** DimensionTransition. */
public record class_5454(class_3218 newLevel, class_243 pos, class_243 speed, float yRot, float xRot, class_9823 then) {
    /** DO_NOTHING */
    public static final class_9823 field_52245 = entity -> { };

    /** PostDimensionTransition. */
    public interface class_9823 {
        void onTransition(class_1297 entity);
    }
}
