package net.drameto.customnetherportals.portal.shape;

import java.util.Set;

import net.minecraft.class_2338;
import net.minecraft.class_2350;

/**
 * A detected portal: its interior, its frame, the minimum corner of the interior's bounding box,
 * the axis and the bounding box's width and height.
 */
public record NetherPortalShape(
        Set<class_2338> portalBlocks,
        Set<class_2338> frame,
        class_2338 origin,
        class_2350.class_2351 axis,
        int width,
        int height) {

    /** Vanilla's largest inner side. */
    private static final int MAX_SIZE = 21;

    public boolean isHorizontal() {
        return axis == class_2350.class_2351.field_11052;
    }

    public boolean isValid() {
        return width <= MAX_SIZE && height <= MAX_SIZE;
    }
}
