// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Portal. */
public interface class_9797 {
    /** getPortalDestination */
    class_5454 method_60770(class_3218 level, class_1297 entity, class_2338 pos);

    /** getPortalTransitionTime */
    int method_60772(class_3218 level, class_1297 entity);
}
