package net.drameto.customnetherportals.portal.shape;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;

import net.drameto.customnetherportals.portal.block.ModBlocks;

/**
 * Detects a Nether portal shape by flood-filling valid interior blocks
 * from a starting position, using only {@code BlockState} predicates.
 */
public final class PortalShapeDetector {

    private PortalShapeDetector() {
        // Utility class — no instances.
    }

    /**
     * Attempts to detect a portal shape starting from {@code startPos} in
     * the given {@code axis} orientation.
     *
     * <p>The fill includes empty (air) blocks, fire blocks and portal blocks,
     * allowing re-detection after the portal is lit.</p>
     *
     * @param level    the level to search in
     * @param startPos an initial interior position to start the flood fill
     * @param axis     the orientation to check (NS X, EW Z, etc.)
     * @return the detected {@link NetherPortalShape}, or empty if none valid
     */
    public static Optional<NetherPortalShape> detect(
            net.minecraft.class_1936 level,
            net.minecraft.class_2338 startPos,
            net.minecraft.class_2350.class_2351 axis) {

        // Validate startPos is a valid interior block
        net.minecraft.class_2680 startState = level.method_8320(startPos);
        // A non-interior start fails immediately without reading any neighbours.
        if (!isInterior(startState)) {
            return Optional.empty();
        }

        // Flood-fill within the portal's plane
        net.minecraft.class_2350[] planar = getPlanarDirections(axis);

        // Insertion order keeps the interior in fill order, starting from startPos.
        Set<net.minecraft.class_2338> interior = new LinkedHashSet<>();
        Queue<net.minecraft.class_2338> queue  = new ArrayDeque<>();
        // Visited also holds obsidian and other non-interior positions, so each position's state
        // is read at most once.
        Set<net.minecraft.class_2338> visited  = new HashSet<>();

        queue.add(startPos.method_10062());
        visited.add(startPos.method_10062());

        while (!queue.isEmpty()) {
            net.minecraft.class_2338 current = queue.poll();
            net.minecraft.class_2680 state = level.method_8320(current);

            // Only interior blocks expand the fill. Obsidian just bounds it.
            if (isInterior(state)) {
                interior.add(current);
                // Safety cap to prevent a runaway fill
                if (interior.size() > 256) {
                    return Optional.empty();
                }
                for (net.minecraft.class_2350 dir : planar) {
                    net.minecraft.class_2338 next = current.method_10093(dir).method_10062();
                    if (!visited.contains(next)) {
                        visited.add(next);
                        queue.add(next);
                    }
                }
            } else if (!state.method_27852(net.minecraft.class_2246.field_10540)) {
                // Hit non-obsidian, non-interior block
                // → not a valid portal
                return Optional.empty();
            }
            // Obsidian is the frame — do not expand beyond it
        }

        if (interior.isEmpty()) {
            return Optional.empty();
        }

        NetherPortalShape shape = buildShape(interior, axis, planar);
        // Size and shape rules are left to NetherPortalShape.isValid. This method only guarantees
        // an obsidian-enclosed region of at most 256 blocks.
        return shape.isValid() ? Optional.of(shape) : Optional.empty();
    }

    /**
     * Infers the portal axis from the clicked face and surrounding blocks.
     *
     * <ul>
     *   <li><b>North/South face click</b> → portal in EW orientation (axis = Z)</li>
     *   <li><b>East/West face click</b> → portal in NS orientation (axis = X)</li>
     *   <li><b>Top/Bottom face click</b> → check surrounding obsidian</li>
     * </ul>
     *
     * @param clickedFace the face of the clicked block
     * @param level       the level to check against
     * @param airPos      the position of the air block
     * @return the inferred axis
     */
    public static net.minecraft.class_2350.class_2351 inferAxis(net.minecraft.class_2350 clickedFace, net.minecraft.class_1936 level, net.minecraft.class_2338 airPos) {
        // North or south face maps to Z and east or west maps to X. Every other face decides from
        // neighbouring obsidian.
        return switch (clickedFace) {
            // Clicked on north/south face → axis = Z
            case field_11043, field_11035 -> net.minecraft.class_2350.class_2351.field_11051;
            // Clicked on east/west face → axis = X
            case field_11034, field_11039 -> net.minecraft.class_2350.class_2351.field_11048;
            // Clicked on top/bottom face → check surroundings
            default -> detectAxisFromSurroundings(level, airPos);
        };
    }

    // ── Private helpers ──────────────────────────────────────────────────

    /**
     * Returns the four planar directions for the given portal axis.
     * <ul>
     *   <li>{@code field_11048} (X) → east/west and up/down</li>
     *   <li>{@code field_11051} (Z) → north/south and up/down</li>
     *   <li>{@code field_11052} (Y) → north/south and east/west</li>
     * </ul>
     */
    static net.minecraft.class_2350[] getPlanarDirections(net.minecraft.class_2350.class_2351 axis) {
        // The switch covers all three axes, so no default is needed.
        return switch (axis) {
            case field_11048    -> new net.minecraft.class_2350[]{
                    net.minecraft.class_2350.field_11034, net.minecraft.class_2350.field_11039,
                    net.minecraft.class_2350.field_11036, net.minecraft.class_2350.field_11033
            };
            case field_11051 -> new net.minecraft.class_2350[]{
                    net.minecraft.class_2350.field_11043, net.minecraft.class_2350.field_11035,
                    net.minecraft.class_2350.field_11036, net.minecraft.class_2350.field_11033
            };
            case field_11052    -> new net.minecraft.class_2350[]{
                    net.minecraft.class_2350.field_11043, net.minecraft.class_2350.field_11035,
                    net.minecraft.class_2350.field_11034, net.minecraft.class_2350.field_11039
            };
        };
    }

    /**
     * Whether the block state is a valid portal interior block.
     * <p>
     * Includes air, fire, soul fire, and existing vanilla and custom portal
     * blocks (to allow re-detection after ignition).
     * </p>
     */
    private static boolean isInterior(net.minecraft.class_2680 state) {
        return state.method_26215() ||
               state.method_27852(net.minecraft.class_2246.field_10036) ||
               state.method_27852(net.minecraft.class_2246.field_22089) ||
               state.method_27852(net.minecraft.class_2246.field_10316) ||
               state.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get());
    }

    /**
     * Computes the bounding box and frame positions from the interior set.
     */
    private static NetherPortalShape buildShape(
            Set<net.minecraft.class_2338> interior,
            net.minecraft.class_2350.class_2351 axis,
            net.minecraft.class_2350[] planar) {

        // The interior is never empty here, so these sentinels are always overwritten.
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        Set<net.minecraft.class_2338> frame = new LinkedHashSet<>();

        for (net.minecraft.class_2338 pos : interior) {
            int x = pos.method_10263(), y = pos.method_10264(), z = pos.method_10260();
            if (x < minX) minX = x;
            if (y < minY) minY = y;
            if (z < minZ) minZ = z;
            if (x > maxX) maxX = x;
            if (y > maxY) maxY = y;
            if (z > maxZ) maxZ = z;

            // Gather frame = neighbors of interior that aren't interior
            for (net.minecraft.class_2350 dir : planar) {
                net.minecraft.class_2338 neighbour = pos.method_10093(dir).method_10062();
                if (!interior.contains(neighbour)) {
                    frame.add(neighbour);
                }
            }
        }

        // Origin is the minimum corner of the bounding box. For a non-rectangular interior, such
        // as an L shape, it need not be an interior block.
        net.minecraft.class_2338 origin = new net.minecraft.class_2338(minX, minY, minZ);
        int width, height;

        // Width and height are bounding-box extents. For example, X-axis interior spanning x
        // 10..11 and y 64..66 gives width 2 and height 3.
        if (axis == net.minecraft.class_2350.class_2351.field_11052) { // Horizontal: width=X, height=Z
            width  = maxX - minX + 1;
            height = maxZ - minZ + 1;
        } else if (axis == net.minecraft.class_2350.class_2351.field_11048) { // X-axis: width=X, height=Y
            width  = maxX - minX + 1;
            height = maxY - minY + 1;
        } else { // Z-axis: width=Z, height=Y
            width  = maxZ - minZ + 1;
            height = maxY - minY + 1;
        }

        // These are read-only views over the sets built here. Nothing else holds the sets, so they
        // cannot change afterwards.
        return new NetherPortalShape(
                Collections.unmodifiableSet(interior),
                Collections.unmodifiableSet(frame),
                origin, axis, width, height);
    }

    /**
     * Detects the portal axis from surrounding obsidian blocks.
     * <p>
     * If obsidian is only above/below → portal is horizontal (axis Y).<br>
     * If obsidian is to the north/south → axis Z.<br>
     * If obsidian is to the east/west → axis X.<br>
     * Default: X axis.
     * </p>
     */
    private static net.minecraft.class_2350.class_2351 detectAxisFromSurroundings(net.minecraft.class_1936 level, net.minecraft.class_2338 airPos) {
        // Only the six direct neighbours of airPos are checked, not the wider frame.
        boolean obsNorthSouth = level.method_8320(airPos.method_10095()).method_27852(net.minecraft.class_2246.field_10540) ||
                                level.method_8320(airPos.method_10072()).method_27852(net.minecraft.class_2246.field_10540);
        boolean obsEastWest   = level.method_8320(airPos.method_10078()).method_27852(net.minecraft.class_2246.field_10540) ||
                                level.method_8320(airPos.method_10067()).method_27852(net.minecraft.class_2246.field_10540);
        boolean obsAboveBelow = level.method_8320(airPos.method_10084()).method_27852(net.minecraft.class_2246.field_10540) ||
                                level.method_8320(airPos.method_10074()).method_27852(net.minecraft.class_2246.field_10540);

        // Horizontal is chosen only when obsidian is solely above or below. Any side obsidian
        // makes the portal vertical.
        if (obsAboveBelow && !obsNorthSouth && !obsEastWest) {
            return net.minecraft.class_2350.class_2351.field_11052; // Horizontal portal
        }
        // Obsidian on both side pairs is ambiguous and falls through to the X default.
        if (obsNorthSouth && !obsEastWest) {
            return net.minecraft.class_2350.class_2351.field_11051;   // Obsidian north/south → axis Z
        }
        if (obsEastWest && !obsNorthSouth) {
            return net.minecraft.class_2350.class_2351.field_11048;   // Obsidian east/west → axis X
        }
        // Both or neither → default to axis X
        return net.minecraft.class_2350.class_2351.field_11048;
    }
}
