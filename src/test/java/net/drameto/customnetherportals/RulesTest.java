/*
 * Checks the lower-level rules directly on hand-built frames: shape detection limits, axis
 * inference, cache lookup, expiry and invalidation, and coordinate scaling. Each test traces exact
 * coordinates, so a change to a limit or tie-break shows up as a single failed assertion.
 */
package net.drameto.customnetherportals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;
import java.util.Set;

import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.cache.PortalShapeCache;
import net.drameto.customnetherportals.portal.shape.NetherPortalShape;
import net.drameto.customnetherportals.portal.shape.PortalShapeDetector;
import net.drameto.customnetherportals.portal.teleport.PortalTeleporter;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import org.junit.jupiter.api.Test;

/** The rules and branches the features rest on. */
class RulesTest extends GameTest {

    static final class_2350.class_2351 X = class_2350.class_2351.field_11048, Y = class_2350.class_2351.field_11052,
        Z = class_2350.class_2351.field_11051;

    static class_2338 pos(int x, int y, int z) {
        return new class_2338(x, y, z);
    }

    @Test
    void shapeIsValidUpTo21Wide() {
        // Frame x 0..23 with interior x 1..21 on row y 65: exactly 21 wide and one tall is
        // accepted.
        fill(overworld, 0, 64, 0, 23, 66, 0, class_2246.field_10540);
        fill(overworld, 1, 65, 0, 21, 65, 0, class_2246.field_10124);
        assertEquals(21, PortalShapeDetector.detect(overworld, pos(1, 65, 0), X).orElseThrow().width());
        // Clearing (22,65,0) widens the interior to x 1..22, 22 wide, which must be refused.
        fill(overworld, 22, 65, 0, 22, 65, 0, class_2246.field_10124);
        assertTrue(PortalShapeDetector.detect(overworld, pos(1, 65, 0), X).isEmpty());
        // isValid alone rejects a height of 22, even with empty sets.
        assertFalse(new NetherPortalShape(Set.of(), Set.of(), pos(0, 0, 0), X, 1, 22).isValid());
    }

    @Test
    void detectorRefusesStoneFramesRunawayFillsAndNonInteriorStarts() {
        lShape(overworld);
        // (0,65,0) is frame, not interior, so detection from it must find nothing.
        assertTrue(PortalShapeDetector.detect(overworld, pos(0, 65, 0), X).isEmpty());
        // Stone in place of frame block (4,65,0) must make the frame unacceptable.
        fill(overworld, 4, 65, 0, 4, 65, 0, class_2246.field_10340);
        assertTrue(PortalShapeDetector.detect(overworld, pos(1, 65, 0), X).isEmpty());

        // Flat interior x 1..16, z 1..17 holds 272 cells; its sides 16 and 17 pass the 21 limit,
        // so the refusal must come from the cell count.
        fill(overworld, 0, 80, 0, 17, 80, 18, class_2246.field_10540);
        fill(overworld, 1, 80, 1, 16, 80, 17, class_2246.field_10124);
        assertTrue(PortalShapeDetector.detect(overworld, pos(1, 80, 1), Y).isEmpty());
        // Closing row z 17 leaves 16 by 16, 256 cells, which must be accepted in full.
        fill(overworld, 1, 80, 17, 16, 80, 17, class_2246.field_10540);
        assertEquals(256, PortalShapeDetector.detect(overworld, pos(1, 80, 1), Y).orElseThrow().portalBlocks().size());
    }

    @Test
    void axisFollowsTheFaceElseTheObsidianAround() {
        // With nothing built around (0,70,0), the face alone decides: field_11043 gives Z and
        // field_11039 gives X.
        assertEquals(Z, PortalShapeDetector.inferAxis(class_2350.field_11043, overworld, pos(0, 70, 0)));
        assertEquals(X, PortalShapeDetector.inferAxis(class_2350.field_11039, overworld, pos(0, 70, 0)));
        // field_11036 with no frame blocks around falls back to X.
        assertEquals(X, PortalShapeDetector.inferAxis(class_2350.field_11036, overworld, pos(0, 70, 0)));
        fill(overworld, 0, 69, 0, 0, 69, 0, class_2246.field_10540);
        // A frame block one below makes it Y.
        assertEquals(Y, PortalShapeDetector.inferAxis(class_2350.field_11036, overworld, pos(0, 70, 0)));
        fill(overworld, 0, 70, 1, 0, 70, 1, class_2246.field_10540);
        // One more at +z makes it Z, so with both present the side neighbour wins over the one
        // below.
        assertEquals(Z, PortalShapeDetector.inferAxis(class_2350.field_11036, overworld, pos(0, 70, 0)));
        fill(overworld, 1, 70, 0, 1, 70, 0, class_2246.field_10540);
        // Adding one at +x, with face field_11033, gives X.
        assertEquals(X, PortalShapeDetector.inferAxis(class_2350.field_11033, overworld, pos(0, 70, 0)));
    }

    @Test
    void cacheFindsByAnyInteriorBlockUntilExpiryOrAChangeNearby() {
        lShape(overworld);
        // The L's shape has origin (1,65,0), width 3 and height 4.
        NetherPortalShape shape = PortalShapeDetector.detect(overworld, pos(3, 66, 0), X).orElseThrow();
        PortalShapeCache cache = PortalShapeCache.forLevel(overworld);
        cache.put(shape.origin(), X, shape, 0);
        // Put at tick 0 and read at tick 100, it is exactly 100 old and stays, since only entries
        // older than that go.
        assertEquals(Optional.of(shape), cache.get(pos(3, 66, 0), X, 100));
        assertTrue(cache.get(pos(3, 66, 0), Z, 100).isEmpty());
        // (3,67,0) is frame above the short arm, not interior, so it finds nothing.
        assertTrue(cache.get(pos(3, 67, 0), X, 100).isEmpty());
        // At tick 101 the entry is over the limit and is removed.
        assertTrue(cache.get(pos(3, 66, 0), X, 101).isEmpty());

        cache.put(shape.origin(), X, shape, 200);
        // The grown box is x 0..4, y 64..69, z -1..1; (5,70,2) lies outside, so the entry stays.
        cache.invalidateNear(pos(5, 70, 2));
        assertTrue(cache.get(pos(1, 65, 0), X, 200).isPresent());
        // (4,69,1) sits on the box's edge on every axis and drops the entry.
        cache.invalidateNear(pos(4, 69, 1));
        assertTrue(cache.get(pos(1, 65, 0), X, 200).isEmpty());
    }

    @Test
    void aFrameThatFitsEveryAxisLightsOnTheClickedFacesFirst() {
        // Three 3x3x3 cubes, each hollowed to one centre cell closed on all six sides, so an
        // upright X, upright Z or flat portal would each fit.
        for (int x : new int[]{0, 10, 20}) {
            fill(overworld, x, 69, 0, x + 2, 71, 2, class_2246.field_10540);
            fill(overworld, x + 1, 70, 1, x + 1, 70, 1, class_2246.field_10124);
        }
        // (1,70,0) touches centre (1,70,1) along z; with field_11035 the portal must be lit on Z.
        use(overworld, 1, 70, 0, class_2350.field_11035, class_1802.field_8884, false);
        assertEquals(Z, at(overworld, 1, 70, 1).method_11654(class_2741.field_12529));
        // (10,70,1) touches centre (11,70,1) along x; the axis must be X.
        use(overworld, 10, 70, 1, class_2350.field_11034, class_1802.field_8884, false);
        assertEquals(X, at(overworld, 11, 70, 1).method_11654(class_2741.field_12529));
        // (21,69,1) is under centre (21,70,1); the flat block must be used.
        use(overworld, 21, 69, 1, class_2350.field_11036, class_1802.field_8884, false);
        assertTrue(at(overworld, 21, 70, 1).method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get()));
    }

    @Test
    void teleporterScalesDownRoundingTowardsNegativeAndClampsHeight() {
        // -9 / 8 = -1.125 rounds down to -2, not toward zero to -1; 100 / 8 = 12.5 gives 12;
        // height 5 is raised to 10.
        assertEquals(pos(-2, 10, 12), PortalTeleporter.findOrCreatePortal(nether, pos(-9, 5, 100), true));
        // Scaling up multiplies by eight, 1 to 8 and -1 to -8; height 300 is lowered to 250.
        assertEquals(pos(8, 250, -8), PortalTeleporter.findOrCreatePortal(overworld, pos(1, 300, -1), false));
    }
}
