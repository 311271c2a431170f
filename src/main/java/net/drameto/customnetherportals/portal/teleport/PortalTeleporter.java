package net.drameto.customnetherportals.portal.teleport;

import java.util.Optional;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_4153;
import net.minecraft.class_7477;
import net.drameto.customnetherportals.Customnetherportals;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Finds or creates a destination portal when the player arrives in a linked world.
 */
public final class PortalTeleporter {

    private static final Logger LOGGER =
            LoggerFactory.getLogger("CustomNetherPortals");

    private PortalTeleporter() {}

    /**
     * Locates the nearest portal point of interest around the scaled source position in {@code destLevel}.
     */
    public static Optional<class_2338> findNearestPortal(class_3218 destLevel,
                                                         class_2338 sourcePos,
                                                         boolean toNether) {
        // Search around the scaled point rather than the raw source, so the radius of 128 applies
        // in destination coordinates.
        class_2338 scaled = scalePosition(sourcePos, toNether);
        class_4153 poi = destLevel.method_19494();

        return poi.method_20006(
                holder -> holder.method_40225(class_7477.field_39295),
                scaled,
                128,
                class_4153.class_4155.field_18489);
    }

    /**
     * Finds an existing exit portal or creates a minimal one at the scaled coordinates.
     */
    public static class_2338 findOrCreatePortal(class_3218 destLevel, class_2338 sourcePos, boolean toNether) {
        // The try-with-resources ends the "portal_search" profiler scope whether a portal is found
        // or created.
        try (var ignored = Customnetherportals.PROFILER.start("portal_search")) {
            return findNearestPortal(destLevel, sourcePos, toNether)
                    .orElseGet(() -> {
                        // Recomputes the same scaled point used for the search, so a new portal
                        // sits where the search was centred.
                        class_2338 target = scalePosition(sourcePos, toNether);
                        LOGGER.info("[CNP] No exit portal found near {}; creating one at {}", sourcePos, target);
                        return createMinimalPortal(destLevel, target);
                    });
        }
    }

    /** Scales coordinates between overworld (1:1) and nether (8:1) and clamps the height. */
    private static class_2338 scalePosition(class_2338 pos, boolean toNether) {
        int factor = 8;
        // floorDiv rounds toward negative infinity, e.g. (100, 64, -9) gives (12, 64, -2), not -1
        // for z.
        if (toNether) {
            return new class_2338(
                    Math.floorDiv(pos.method_10263(), factor),
                    class_3532.method_15340(pos.method_10264(), 10, 110),
                    Math.floorDiv(pos.method_10260(), factor));
        }
        return new class_2338(
                pos.method_10263() * factor,
                class_3532.method_15340(pos.method_10264(), 10, 250),
                pos.method_10260() * factor);
    }

    /**
     * Places a minimal 4×5 obsidian frame filled with portal blocks at {@code center}.
     * Returns {@code center} as the arrival position.
     */
    private static class_2338 createMinimalPortal(class_3218 level, class_2338 center) {
        int x = center.method_10263();
        int y = center.method_10264();
        int z = center.method_10260();

        // Floor and top
        for (int dx = -1; dx <= 2; dx++) {
            // The frame is 4 wide (x-1..x+2) and 5 tall (y-1..y+3) and overwrites whatever blocks
            // are there.
            setObsidian(level, x + dx, y - 1, z);
            setObsidian(level, x + dx, y + 3, z);
        }
        // Walls
        for (int dy = 0; dy < 3; dy++) {
            setObsidian(level, x - 1, y + dy, z);
            setObsidian(level, x + 2, y + dy, z);
        }

        // Portal blocks, aligned with the frame along the X axis
        class_2680 portal = class_2246.field_10316.method_9564()
                .method_11657(class_2741.field_12529, class_2350.class_2351.field_11048);
        // Frame first: with flag 3, neighbours get updates, and portal blocks placed before their
        // frame could be removed.
        for (int dx = 0; dx < 2; dx++) {
            for (int dy = 0; dy < 3; dy++) {
                level.method_8652(new class_2338(x + dx, y + dy, z), portal, 3);
            }
        }

        // The centre is the lower interior block at the frame's -X side.
        return center;
    }

    private static void setObsidian(class_3218 level, int x, int y, int z) {
        level.method_8652(new class_2338(x, y, z),
                class_2246.field_10540.method_9564(),
                3);
    }
}
