package net.drameto.customnetherportals.portal.event;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.utils.value.IntValue;

import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.cache.PortalShapeCache;
import net.drameto.customnetherportals.portal.shape.NetherPortalShape;
import net.drameto.nightlib.api.ProfiledSection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles portal ignition (right-click with Flint & Steel / Fire Charge)
 * and invalidation of cached portal shapes.
 *
 * <p>Ignition supports both vertical (NS/EW) and horizontal (floor/ceiling)
 * portals. The clicked face determines which orientation to attempt first.</p>
 */
public final class PortalIgniteHandler {

    /**
     * Name used for all portal ignition errors logged from this handler.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("CustomNetherPortals");

    private PortalIgniteHandler() {
        // Utility class — no instances.
    }

    // ── Registration ────────────────────────────────────────────────────

    /**
     * Registers the event handlers for lighting custom portals, invalidating
     * cached shapes on block break and clearing caches on server stop.
     */
    public static void register() {
        // Right-click on a block with Flint & Steel or Fire Charge
        InteractionEvent.RIGHT_CLICK_BLOCK.register(PortalIgniteHandler::onRightClickBlock);

        // When a block is broken, invalidate any cached portal shapes overlapping it
        BlockEvent.BREAK.register(PortalIgniteHandler::onBlockBreak);

        // Clear all caches on server stop
        dev.architectury.event.events.common.LifecycleEvent.SERVER_STOPPED.register(
                server -> PortalShapeCache.clearAll()
        );
    }

    // ── Ignite logic ────────────────────────────────────────────────────

    private static EventResult onRightClickBlock(
            net.minecraft.class_1657 player,
            net.minecraft.class_1268 hand,
            net.minecraft.class_2338 clickedPos,
            net.minecraft.class_2350 face) {

        // The held stack is read before the side check, but it is only used after the client has
        // already passed.
        net.minecraft.class_1799 stack = player.method_5998(hand);

        // Only handle on server side
        if (player.method_37908().method_8608()) {
            return EventResult.pass();
        }

        // Must be Flint & Steel or Fire Charge
        boolean isFlintAndSteel = stack.method_31574(net.minecraft.class_1802.field_8884);
        boolean isFireCharge    = stack.method_31574(net.minecraft.class_1802.field_8814);
        // Any other item passes untouched, so other handlers and the item's own use still run.
        if (!isFlintAndSteel && !isFireCharge) {
            return EventResult.pass();
        }

        net.minecraft.class_1937 level = player.method_37908();

        // Any exception below is logged and the click falls through to pass(). The player's normal
        // item use then still happens.
        try {
            // Use the position adjacent to the clicked face, not the clicked position itself,
            // since the clicked block is usually part of the frame.
            net.minecraft.class_2338 primaryAirPos = clickedPos.method_10093(face);

            // Try ignition at the adjacent position
            if (isIgnitionInterior(level.method_8320(primaryAirPos))) {
                // Axis priority depends on the clicked face
                net.minecraft.class_2350.class_2351[] axesToCheck;
                // The clicked face sets which axis is tried first. Top or bottom tries horizontal
                // (Y) first, north or south tries Z first, and east or west tries X first. All
                // three are always tried.
                if (face == net.minecraft.class_2350.field_11036 || face == net.minecraft.class_2350.field_11033) {
                    axesToCheck = new net.minecraft.class_2350.class_2351[]{
                            net.minecraft.class_2350.class_2351.field_11052,
                            net.minecraft.class_2350.class_2351.field_11048,
                            net.minecraft.class_2350.class_2351.field_11051
                    };
                } else if (face == net.minecraft.class_2350.field_11043 || face == net.minecraft.class_2350.field_11035) {
                    axesToCheck = new net.minecraft.class_2350.class_2351[]{
                            net.minecraft.class_2350.class_2351.field_11051,
                            net.minecraft.class_2350.class_2351.field_11052,
                            net.minecraft.class_2350.class_2351.field_11048
                    };
                } else {
                    axesToCheck = new net.minecraft.class_2350.class_2351[]{
                            net.minecraft.class_2350.class_2351.field_11048,
                            net.minecraft.class_2350.class_2351.field_11052,
                            net.minecraft.class_2350.class_2351.field_11051
                    };
                }

                // The first axis that yields a valid shape wins. A frame that fits several axes is
                // lit only on the earliest one in this order.
                for (net.minecraft.class_2350.class_2351 axis : axesToCheck) {
                    java.util.Optional<NetherPortalShape> shapeOpt =
                            tryDetect(level, primaryAirPos, axis);
                    if (shapeOpt.isPresent()) {
                        ignite(level, shapeOpt.get(), axis, player, hand, stack, isFlintAndSteel, primaryAirPos);
                        // Interrupting stops any other handling of this click, so no fire is
                        // placed alongside the portal.
                        return EventResult.interruptTrue();
                    }
                }
            }

            // Try horizontal ignition: clicked obsidian on top/bottom face
            if ((face == net.minecraft.class_2350.field_11036 ||
                 face == net.minecraft.class_2350.field_11033) &&
                level.method_8320(clickedPos).method_27852(net.minecraft.class_2246.field_10540)) {

                // Find interior among the horizontal neighbours of the clicked obsidian
                net.minecraft.class_2338 horizInterior = findHorizontalInterior(level, clickedPos);
                // Null means no horizontal neighbour of the obsidian was interior, so the click
                // passes.
                if (horizInterior != null) {
                    java.util.Optional<NetherPortalShape> shapeOpt =
                            tryDetect(level, horizInterior, net.minecraft.class_2350.class_2351.field_11052);
                    if (shapeOpt.isPresent()) {
                        ignite(level, shapeOpt.get(), net.minecraft.class_2350.class_2351.field_11052, player, hand, stack, isFlintAndSteel, horizInterior);
                        return EventResult.interruptTrue();
                    }
                }
            }

        } catch (Exception e) {
            net.drameto.customnetherportals.Customnetherportals.PROFILER.reportError("ignite", e);
            LOGGER.error("Failed to ignite custom portal at {}", clickedPos, e);
        }

        return EventResult.pass();
    }

    // ── Detection helpers ───────────────────────────────────────────────

    private static java.util.Optional<net.drameto.customnetherportals.portal.shape.NetherPortalShape> tryDetect(
            net.minecraft.class_1937 level,
            net.minecraft.class_2338 airPos,
            net.minecraft.class_2350.class_2351 axis) {
        // Client or non-server levels skip the cache and always run a full fill.
        if (level.method_8608() || !(level instanceof net.minecraft.class_3218 serverLevel)) {
            return detect(level, airPos, axis);
        }

        PortalShapeCache cache = PortalShapeCache.forLevel(serverLevel);
        // The current game time goes with both the lookup and the store, so the cache can judge
        // entries by tick.
        long tick = serverLevel.method_8510();

        // Check cache first
        java.util.Optional<net.drameto.customnetherportals.portal.shape.NetherPortalShape> cached =
                cache.get(airPos, axis, tick);
        // A hit skips the flood fill entirely. Correctness then relies on onBlockBreak
        // invalidating shapes when their frame changes.
        if (cached.isPresent()) {
            return cached;
        }

        // Cache miss: run the flood-fill detection
        java.util.Optional<net.drameto.customnetherportals.portal.shape.NetherPortalShape> detected =
                detect(level, airPos, axis);

        // Store successful detections in the cache
        detected.ifPresent(s -> cache.put(s.origin(), axis, s, tick));

        return detected;
    }

    private static java.util.Optional<net.drameto.customnetherportals.portal.shape.NetherPortalShape> detect(
            net.minecraft.class_1937 level,
            net.minecraft.class_2338 airPos,
            net.minecraft.class_2350.class_2351 axis) {
        // Try-with-resources closes the profiled section even when detection throws.
        try (ProfiledSection ignored = net.drameto.customnetherportals.Customnetherportals.PROFILER.start("portal_detect")) {
            return net.drameto.customnetherportals.portal.shape.PortalShapeDetector.detect(level, airPos, axis);
        }
    }

    /**
     * Finds an interior position for horizontal portal detection by checking
     * the four horizontal neighbours of the clicked obsidian block.
     *
     * @return an interior position, or null if none found
     */
    @org.jetbrains.annotations.Nullable
    private static net.minecraft.class_2338 findHorizontalInterior(
            net.minecraft.class_1937 level, net.minecraft.class_2338 obsidianPos) {
        // Try the 4 horizontal neighbors — one of them should be an interior block
        net.minecraft.class_2350[] horizontals = {
                net.minecraft.class_2350.field_11043, net.minecraft.class_2350.field_11035,
                net.minecraft.class_2350.field_11034, net.minecraft.class_2350.field_11039
        };
        // Neighbours are checked north, south, east, then west. The first interior one is used as
        // the fill start even if another would form a portal.
        for (net.minecraft.class_2350 dir : horizontals) {
            net.minecraft.class_2338 candidate = obsidianPos.method_10093(dir).method_10062();
            if (isIgnitionInterior(level.method_8320(candidate))) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Checks if a block state is a valid ignition interior.
     * Includes air, fire, soul fire, AND existing portal blocks (for axis re-detection).
     */
    private static boolean isIgnitionInterior(net.minecraft.class_2680 state) {
        // This must accept the same states as PortalShapeDetector.isInterior. A start accepted
        // here but rejected there makes detection always fail. Portal blocks are accepted so that
        // clicking an already lit portal re-detects it.
        return state.method_26215() ||
               state.method_27852(net.minecraft.class_2246.field_10036) ||
               state.method_27852(net.minecraft.class_2246.field_22089) ||
               state.method_27852(net.minecraft.class_2246.field_10316) ||
               state.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get());
    }

    /**
     * Fills the portal interior with the appropriate portal block state,
     * consumes the ignite item, and plays the ignition sound.
     *
     * @param level        the server level
     * @param shape        the detected portal shape
     * @param axis         the portal axis
     * @param player       the player who right-clicked
     * @param hand         the hand used
     * @param stack        the item stack (Flint & Steel or Fire Charge)
     * @param isFlintAndSteel true if Flint & Steel (for durability), false if Fire Charge
     * @param soundPos     the position the ignition sound is played at
     */
    private static void ignite(
            net.minecraft.class_1937 level,
            NetherPortalShape shape,
            net.minecraft.class_2350.class_2351 axis,
            net.minecraft.class_1657 player,
            net.minecraft.class_1268 hand,
            net.minecraft.class_1799 stack,
            boolean isFlintAndSteel,
            net.minecraft.class_2338 soundPos) {

        // Ignite all portal blocks at once
        if (shape.isHorizontal()) {
            // Horizontal portals are placed already lit.
            net.minecraft.class_2680 portalState = ModBlocks.HORIZONTAL_NETHER_PORTAL.get()
                    .method_9564()
                    .method_11657(
                            net.drameto.customnetherportals.portal.block.HorizontalNetherPortalBlock.LIT, true);
            shape.portalBlocks().forEach(pos ->
                    level.method_8652(pos, portalState, 3));
        } else {
            // Vertical portals carry the axis the shape was detected on.
            net.minecraft.class_2680 portalState = net.minecraft.class_2246.field_10316.method_9564()
                    .method_11657(net.minecraft.class_2741.field_12529, axis);
            shape.portalBlocks().forEach(pos ->
                    level.method_8652(pos, portalState, 3));
        }

        // Consume the ignite item if not in creative mode
        consumeItem(player, hand, stack, isFlintAndSteel);

        // Play ignition sound
        level.method_8396(null, soundPos,
                net.minecraft.class_3417.field_15145,
                net.minecraft.class_3419.field_15245,
                1.0f,
                level.method_8409().method_43057() * 0.4f + 0.8f);
    }

    /**
     * Consumes the ignite item (damages Flint & Steel or removes Fire Charge).
     */
    private static void consumeItem(net.minecraft.class_1657 player, net.minecraft.class_1268 hand,
            net.minecraft.class_1799 stack, boolean isFlintAndSteel) {
        // Creative players keep the item untouched.
        if (player.method_7337()) {
            return; // Creative mode — don't consume
        }
        // Durability damage is charged against the slot matching the hand used.
        if (isFlintAndSteel) {
            stack.method_7970(1, player, hand == net.minecraft.class_1268.field_5808
                    ? net.minecraft.class_1304.field_6173
                    : net.minecraft.class_1304.field_6171);
        } else {
            // Fire Charges lose exactly one from the stack.
            stack.method_7934(1);
        }
    }

    /**
     * Invalidates cached portal shapes near a broken obsidian or portal block.
     */
    private static EventResult onBlockBreak(
            net.minecraft.class_1937 level,
            net.minecraft.class_2338 pos,
            net.minecraft.class_2680 state,
            net.minecraft.class_3222 player,
            @org.jetbrains.annotations.Nullable IntValue xp) {
        // Cached shapes exist only for server levels, so only they need invalidation.
        if (!level.method_8608() && level instanceof net.minecraft.class_3218 serverLevel) {
            // Only frame or portal blocks can change a cached shape. Breaking fire or unrelated
            // blocks leaves the cache intact.
            if (state.method_27852(net.minecraft.class_2246.field_10540) ||
                state.method_27852(net.minecraft.class_2246.field_10316) ||
                state.method_27852(ModBlocks.HORIZONTAL_NETHER_PORTAL.get())) {
                PortalShapeCache.forLevel(serverLevel).invalidateNear(pos);
            }
        }
        // Always passes, so invalidation never prevents the block from breaking.
        return EventResult.pass();
    }
}
