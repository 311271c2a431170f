/*
 * Drives the mod end to end through the game's own paths. Right-click events light frames, block
 * setting breaks them, the entity-in-block hook drives travel, and the recorded profiler sections
 * tell a cache hit from a fresh detection. Each test builds frames with GameTest's helpers and
 * checks block states, stack wear and teleport targets. The section names portal_detect,
 * portal_search and ignite are the only view of which path ran, so renaming a section in the mod
 * breaks these assertions.
 */
package net.drameto.customnetherportals;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import architectury_inject_customnetherportals_common_4ff9108e064c4694bc8caf527eabede6_d32b811e5ee3246f005ef908fbffa1e06c8d917c98f68f24bc605c113e82d696customnetherportalscommon300devjar.PlatformMethods;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import net.drameto.customnetherportals.portal.block.HorizontalNetherPortalBlock;
import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.cache.PortalShapeCache;
import net.drameto.customnetherportals.portal.teleport.PortalTeleporter;
import net.drameto.nightlib.api.ProfiledSection;
import net.minecraft.class_1297;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4153;
import net.minecraft.class_5454;
import net.minecraft.class_7477;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

/** One test a feature, through the mod as the launcher joined it. */
class FeaturesTest extends GameTest {

    static final class_2350.class_2351 X = class_2350.class_2351.field_11048, Z = class_2350.class_2351.field_11051;

    /**
     * True only for the mod's flat portal block with LIT set; an upright portal block or an unlit
     * flat one gives false.
     */
    static boolean flatLit(class_2680 state) {
        return state.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get()) && state.method_11654(HorizontalNetherPortalBlock.LIT);
    }

    @Test
    void entrypointRegistersBlockAndProfiler() {
        // The supplier and a lookup by the namespaced id must yield the very same block instance.
        assertSame(ModBlocks.HORIZONTAL_NETHER_PORTAL.get(), class_7923.field_41175.get("customnetherportals:horizontal_nether_portal"));
        assertTrue(ModBlocks.HORIZONTAL_NETHER_PORTAL.get() instanceof HorizontalNetherPortalBlock);
        assertEquals("fabric", PlatformMethods.getCurrentTarget());
    }

    @Test
    void flintAndSteelLightsAnyUprightShapeAndWearsInSurvivalOnly() {
        lShape(overworld);
        // (1,64,0) is the frame block right under the tall column's bottom cell (1,65,0); a
        // field_8884 click there must consume the event.
        assertTrue(use(overworld, 1, 64, 0, class_2350.field_11036, class_1802.field_8884, false).interruptsFurtherEvaluation());
        // These are extreme cells of the L (top of the tall column, lower far end and upper near
        // end of the short arm), so a non-rectangular interior must be filled completely.
        for (class_2338 p : List.of(new class_2338(1, 68, 0), new class_2338(3, 65, 0), new class_2338(2, 66, 0))) {
            assertEquals(X, overworld.method_8320(p).method_11654(class_2741.field_12529));
        }
        assertEquals(1, stack.damage);

        // Second frame: slab x 20, y 64..68, z 0..3, then an interior at z 1..2, y 65..67, two
        // wide along Z and three tall.
        fill(overworld, 20, 64, 0, 20, 68, 3, class_2246.field_10540);
        fill(overworld, 20, 65, 1, 20, 67, 2, class_2246.field_10124);
        // Creative this time, so no wear is expected; (20,64,1) is the frame block under interior
        // cell (20,65,1).
        assertTrue(use(overworld, 20, 64, 1, class_2350.field_11036, class_1802.field_8884, true).interruptsFurtherEvaluation());
        // (20,67,2) is the interior's top far corner, which must carry the Z axis.
        assertEquals(Z, at(overworld, 20, 67, 2).method_11654(class_2741.field_12529));
        assertEquals(0, stack.damage);
    }

    @Test
    void fireChargeIsUsedUp() {
        lShape(overworld);
        // field_8814 is used up rather than worn: the one-item stack must drop to count 0 while
        // (1,65,0) becomes an upright portal block.
        use(overworld, 1, 64, 0, class_2350.field_11036, class_1802.field_8814, false);
        assertTrue(at(overworld, 1, 65, 0).method_27852(class_2246.field_10316));
        assertEquals(0, stack.count);
    }

    @Test
    void flatPortalLightsFromTheInteriorsSideOrFromTheRingsTop() {
        flatFrame(overworld, 10, 10);
        // flatFrame(10,10) has interior x 11..12, z 11..12 at y 70; (10,70,11) is the ring block
        // on its -x side, clicked on field_11034 here and on field_11036 for the copy at x 30.
        assertTrue(use(overworld, 10, 70, 11, class_2350.field_11034, class_1802.field_8884, false).interruptsFurtherEvaluation());
        flatFrame(overworld, 30, 10);
        assertTrue(use(overworld, 30, 70, 11, class_2350.field_11036, class_1802.field_8884, false).interruptsFurtherEvaluation());
        // Checks all four interior cells of each ring.
        for (int x : new int[]{11, 12, 31, 32}) {
            assertTrue(flatLit(at(overworld, x, 70, 11)) && flatLit(at(overworld, x, 70, 12)));
        }
    }

    @Test
    void otherItemsAndOpenFramesPass() {
        lShape(overworld);
        // A field_8600 click must pass, leaving the event to later listeners.
        assertFalse(use(overworld, 1, 64, 0, class_2350.field_11036, class_1802.field_8600, false).interruptsFurtherEvaluation());
        // Clearing (4,65,0) opens the rim beside the short arm's lower end (3,65,0), so the L no
        // longer has a closed frame.
        fill(overworld, 4, 65, 0, 4, 65, 0, class_2246.field_10124);
        // An open frame must pass too, with nothing lit and no durability spent.
        assertFalse(use(overworld, 1, 64, 0, class_2350.field_11036, class_1802.field_8884, false).interruptsFurtherEvaluation());
        assertTrue(at(overworld, 1, 65, 0).method_26215());
        assertEquals(0, stack.damage);
    }

    @Test
    void cachedShapeServesLaterClicksUntilABreakOrStop() {
        flatFrame(overworld, 10, 10);
        // After lighting, sections is cleared; the next click, under interior cell (11,70,11),
        // must start no section at all, meaning the shape came from the cache rather than a new
        // detection.
        use(overworld, 10, 70, 11, class_2350.field_11036, class_1802.field_8884, false);
        sections.clear();
        use(overworld, 11, 69, 11, class_2350.field_11036, class_1802.field_8884, false);
        assertEquals(List.of(), sections);

        // The ring block (13,70,11) lies within one block of the interior x 11..12, z 11..12,
        // inside the box invalidateNear drops; a BREAK there must force exactly one portal_detect
        // on the next click.
        class_2338 ring = new class_2338(13, 70, 11);
        BlockEvent.BREAK.invoker().breakBlock(overworld, ring, overworld.method_8320(ring), new class_3222(overworld), null);
        use(overworld, 11, 69, 11, class_2350.field_11036, class_1802.field_8884, false);
        assertEquals(List.of("portal_detect"), sections);

        // A stopped server must empty the cache as well, giving a second portal_detect.
        LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(server);
        use(overworld, 11, 69, 11, class_2350.field_11036, class_1802.field_8884, false);
        assertEquals(List.of("portal_detect", "portal_detect"), sections);
    }

    @Test
    void uprightPortalBreaksWithItsFrame() {
        lShape(overworld);
        use(overworld, 1, 64, 0, class_2350.field_11036, class_1802.field_8884, false);
        PortalShapeCache cache = PortalShapeCache.forLevel(overworld);
        // (1,65,1) lies off the frame's z 0 plane yet inside the box invalidateNear grows around
        // this shape (x 0..4, y 64..69, z -1..1); the portal and the cached shape must both
        // survive.
        fill(overworld, 1, 65, 1, 1, 65, 1, class_2246.field_10340);
        assertTrue(at(overworld, 3, 66, 0).method_27852(class_2246.field_10316));
        assertEquals(List.of(), overworld.events);
        // With tick 0, expiry, which drops only entries more than 100 ticks older, cannot be what
        // empties the cache.
        assertTrue(cache.get(new class_2338(1, 65, 0), X, 0).isPresent());
        // (4,66,0) is frame, right of interior cell (3,66,0); clearing it must drop the cached
        // shape and every portal block of the L.
        fill(overworld, 4, 66, 0, 4, 66, 0, class_2246.field_10124);
        assertTrue(cache.get(new class_2338(1, 65, 0), X, 0).isEmpty());
        for (int y = 65; y <= 68; y++) assertTrue(at(overworld, 1, y, 0).method_26215());
        assertTrue(at(overworld, 3, 66, 0).method_26215());
    }

    @Test
    void flatPortalBreaksWhenABlockBesideItChanges() {
        flatFrame(overworld, 10, 10);
        use(overworld, 10, 70, 11, class_2350.field_11036, class_1802.field_8884, false);
        // Stone directly above and below the interior, at y 71 and 69, must leave the flat portal
        // lit.
        fill(overworld, 11, 71, 11, 12, 71, 11, class_2246.field_10340);
        fill(overworld, 11, 69, 11, 12, 69, 11, class_2246.field_10340);
        assertTrue(flatLit(at(overworld, 12, 70, 12)));
        // (11,70,10) is a ring block on the -z side; replacing it must tear down the whole
        // interior.
        fill(overworld, 11, 70, 10, 11, 70, 10, class_2246.field_10340);
        assertTrue(at(overworld, 11, 70, 11).method_26215() && at(overworld, 12, 70, 12).method_26215());
    }

    @Test
    void flatPortalSendsToAFlatExitElseAVanillaOneElseACreatedOne() {
        flatFrame(overworld, 10, 10);
        use(overworld, 10, 70, 11, class_2350.field_11036, class_1802.field_8884, false);
        // (11,70,11) divided by eight falls near (1,70,1); with no flat exit there, the portal
        // block put at (3,72,3) is the target, centred at x+0.5, z+0.5 with y unchanged.
        fill(nether, 3, 72, 3, 3, 72, 3, class_2246.field_10316);
        assertEquals("3.5 72.0 3.5", enter(overworld, 11, 70, 11, new class_1297(overworld)).pos().toString());
        fill(nether, 3, 72, 3, 3, 72, 3, class_2246.field_10124);
        class_1297 entity = new class_1297(overworld);
        // With that block gone, a portal must be built: its cell (1,70,1) is 11 divided by eight,
        // rounded down, on both horizontal axes, and method_60772 must give 80 for this entity.
        class_5454 created = enter(overworld, 11, 70, 11, entity);
        assertSame(nether, created.newLevel());
        assertEquals("1.5 70.0 1.5", created.pos().toString());
        assertTrue(at(nether, 1, 70, 1).method_27852(class_2246.field_10316));
        assertEquals(80, entity.portal.method_60772(overworld, entity));

        // Interior here is x 3..4, z -1..0 at y 70; (3,70,0) is its cell nearest the scaled
        // (1,70,1), squared distance 5, and the exit is one above at y 71. The portal built at
        // (1,70,1) still stands right on the scaled spot, so the flat exit must win over it.
        flatFrame(nether, 2, -2);
        use(nether, 2, 70, -1, class_2350.field_11036, class_1802.field_8884, false);
        class_3222 player = new class_3222(overworld);
        player.method_31549().field_7477 = true;
        assertEquals("3.5 71.0 0.5", enter(overworld, 11, 70, 11, player).pos().toString());
        // A player with the creative flag gets 1 instead of 80.
        assertEquals(1, player.portal.method_60772(overworld, player));

        // An entity linked to another through method_5804 must not be taken, so enter returns
        // null.
        class_1297 rider = new class_1297(overworld);
        rider.method_5804(new class_1297(overworld));
        assertNull(enter(overworld, 11, 70, 11, rider));
    }

    @Test
    void vanillaPortalPrefersANearbyFlatExit() {
        flatFrame(overworld, 10, 10);
        use(overworld, 10, 70, 11, class_2350.field_11036, class_1802.field_8884, false);
        fill(nether, 1, 70, 1, 1, 70, 1, class_2246.field_10316);
        // Nether (1,70,1) times eight is (8,70,8); the nearest flat interior cell is (11,70,11),
        // three off on x and z, and the exit is one block above it.
        class_5454 exit = enter(nether, 1, 70, 1, new class_1297(nether));
        assertSame(overworld, exit.newLevel());
        assertEquals("11.5 71.0 11.5", exit.pos().toString());
    }

    @Test
    void flatPortalIsANetherPortalPointOfInterest() {
        flatFrame(overworld, 10, 10);
        use(overworld, 10, 70, 11, class_2350.field_11036, class_1802.field_8884, false);
        // Of the four lit cells, (12,70,12) is nearest the search centre (13,72,13): squared
        // distance 6 against 9, 9 and 12, all inside radius 5.
        assertEquals(new class_2338(12, 70, 12), overworld.method_19494().method_20006(
            h -> h.method_40225(class_7477.field_39295), new class_2338(13, 72, 13), 5, class_4153.class_4155.field_18489).orElseThrow());
    }

    @Test
    void flatBlockGlowsWhenLitAndIsThin() {
        class_2680 lit = ModBlocks.HORIZONTAL_NETHER_PORTAL.get().method_9564();
        // The default state counts as lit and must emit 11; with LIT false it emits 0.
        assertEquals(11, lit.method_26213());
        assertEquals(0, lit.method_11657(HorizontalNetherPortalBlock.LIT, false).method_26213());
        // The block's shape must be a quarter block tall.
        assertEquals(0.25, lit.method_26204().method_9530(lit, overworld, new class_2338(0, 0, 0), null).maxY()
            - lit.method_26204().method_9530(lit, overworld, new class_2338(0, 0, 0), null).minY());
    }

    @Test
    void teleporterFindsAPortalOrBuildsOne() {
        // (80,64,80) divided by eight is (10,64,10), where no portal exists, so one is built; the
        // asserted frame corners (9,63,10) and (12,67,10) enclose interior cell (11,66,10).
        assertEquals(new class_2338(10, 64, 10), PortalTeleporter.findOrCreatePortal(nether, new class_2338(80, 64, 80), true));
        assertTrue(at(nether, 11, 66, 10).method_27852(class_2246.field_10316));
        assertTrue(at(nether, 9, 63, 10).method_27852(class_2246.field_10540) && at(nether, 12, 67, 10).method_27852(class_2246.field_10540));
        // (96,64,80) scales to (12,64,10), a frame block of that portal; the adjacent interior
        // cell (11,64,10) must come back with the frame intact, so nothing new is built.
        assertEquals(new class_2338(11, 64, 10), PortalTeleporter.findOrCreatePortal(nether, new class_2338(96, 64, 80), true));
        assertTrue(at(nether, 12, 64, 10).method_27852(class_2246.field_10540));
        // Each call starts exactly one portal_search, whether it found or built.
        assertEquals(List.of("portal_search", "portal_search"), sections);
    }

    @Test
    void igniteFailureIsReportedAndPasses() {
        lShape(overworld);
        // A profiler whose start throws fails the ignite path at its first section; the click must
        // pass, reportError must get the name ignite, and nothing may be lit.
        Customnetherportals.PROFILER = new Recording() {
            @Override
            public ProfiledSection start(String section) {
                throw new IllegalStateException(section);
            }
        };
        assertFalse(use(overworld, 1, 64, 0, class_2350.field_11036, class_1802.field_8884, false).interruptsFurtherEvaluation());
        assertEquals(List.of("ignite"), errors);
        assertTrue(at(overworld, 1, 65, 0).method_26215());
    }
}
