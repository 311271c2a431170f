// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.Optional;

/** PoiTypes: only the nether portal type. */
public class class_7477 {
    public static final class_5321<class_4158> field_39295 = new class_5321<>("minecraft:nether_portal");

    static {
        class_7923.field_41128.register(field_39295.id(), new class_4158());
    }

    /** forState */
    public static Optional<class_6880<class_4158>> method_43989(class_2680 state) {
        return state.method_27852(class_2246.field_10316) ? class_7923.field_41128.method_40264(field_39295) : Optional.empty();
    }

    /** hasPoi */
    public static boolean method_46397(class_2680 state) {
        return method_43989(state).isPresent();
    }
}
