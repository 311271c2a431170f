// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.List;

/** BlockStateProperties. */
public final class class_2741 {
    /** HORIZONTAL_AXIS */
    public static final class_2769<class_2350.class_2351> field_12529 =
        new class_2769<>("axis", List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));
}
