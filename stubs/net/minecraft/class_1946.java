// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.Comparator;
import java.util.Optional;

/** PortalForcer: finds or builds a vanilla portal. */
public class class_1946 {
    private final class_3218 level;

    public class_1946(class_3218 level) { this.level = level; }

    /** findClosestPortalPosition: the nearest vanilla portal block inside the border. */
    public Optional<class_2338> method_30483(class_2338 pos, boolean toNether, class_2784 border) {
        int radius = toNether ? 16 : 128;
        return level.method_19494().method_22383(t -> t.method_40225(class_7477.field_39295), pos, radius, class_4153.class_4155.field_18489)
            .map(class_4156::method_19141)
            .filter(border::method_11952)
            .filter(p -> level.method_8320(p).method_27852(class_2246.field_10316))
            .min(Comparator.comparingDouble(p -> p.method_10262(pos)));
    }

    /** createPortal: a 2x3 portal along the axis in an obsidian frame, its lower corner at pos. */
    public Optional<class_5459.class_5460> method_30482(class_2338 pos, class_2350.class_2351 axis) {
        boolean x = axis == class_2350.class_2351.field_11048;
        for (int i = -1; i <= 2; i++) {
            for (int dy = -1; dy <= 3; dy++) {
                boolean frame = i == -1 || i == 2 || dy == -1 || dy == 3;
                class_2680 state = frame ? class_2246.field_10540.method_9564()
                    : class_2246.field_10316.method_9564().method_11657(class_2741.field_12529, axis);
                level.method_8652(new class_2338(pos.method_10263() + (x ? i : 0), pos.method_10264() + dy, pos.method_10260() + (x ? 0 : i)), state, 18);
            }
        }
        return Optional.of(new class_5459.class_5460(pos, 2, 3));
    }
}
