/*
 * Test base that builds levels, frames and player actions, and swaps the mod's static profiler for
 * one that records its calls. Instance fields are created per test, so each test gets its own
 * server, levels and lists. The static PROFILER is the one piece shared across tests, which is why
 * it is replaced before and restored after each one.
 */
package net.drameto.customnetherportals;

import java.util.ArrayList;
import java.util.List;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.InteractionEvent;
import net.drameto.nightlib.api.ModProfiler;
import net.drameto.nightlib.api.ProfiledSection;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** A fresh server per test, played as the console does, and a profiler that records its calls. */
abstract class GameTest {
    final MinecraftServer server = new MinecraftServer();
    final class_3218 overworld = server.method_3847(class_1937.field_25179);
    final class_3218 nether = server.method_3847(class_1937.field_25180);
    /**
     * Names passed to start, in call order.
     */
    final List<String> sections = new ArrayList<>();
    /**
     * Section names given to reportError; the error object is dropped.
     */
    final List<String> errors = new ArrayList<>();
    /**
     * Read when the instance is built, before record runs, so restore puts back whatever profiler
     * was in place.
     */
    private final ModProfiler original = Customnetherportals.PROFILER;
    /**
     * The stack that use last put in a player's hand, kept so a test can check its wear or count
     * after the click.
     */
    class_1799 stack;

    class Recording extends ModProfiler {
        Recording() {
            super(Customnetherportals.MOD_ID, Customnetherportals.SUPPORT_URL);
        }

        @Override
        public ProfiledSection start(String section) {
            // Records the name, then still opens a real timed section, so callers get a section
            // they can close.
            sections.add(section);
            return super.start(section);
        }

        @Override
        public void reportError(String section, Throwable error) {
            // Records without calling the logging parent.
            errors.add(section);
        }
    }

    @BeforeEach
    void record() {
        Customnetherportals.PROFILER = new Recording();
    }

    @AfterEach
    void restore() {
        // Without this, a Recording tied to a finished test's lists, or a profiler that throws,
        // would carry into later tests.
        Customnetherportals.PROFILER = original;
    }

    /**
     * Both corners are inclusive and must run low to high on each axis; a reversed pair sets
     * nothing.
     */
    static void fill(class_3218 level, int x1, int y1, int z1, int x2, int y2, int z2, class_2248 block) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++)
                    level.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    static class_2680 at(class_3218 level, int x, int y, int z) {
        return level.method_8320(new class_2338(x, y, z));
    }

    /** An upright L-shaped frame along X: interior x 1, y 65..68 and x 2..3, y 65..66. */
    static void lShape(class_3218 level) {
        // The solid slab x 0..4, y 64..69 leaves a one-block rim around the carved L, so (1,64,0)
        // under the tall column is frame.
        fill(level, 0, 64, 0, 4, 69, 0, class_2246.field_10540);
        fill(level, 1, 65, 0, 1, 68, 0, class_2246.field_10124);
        fill(level, 2, 65, 0, 3, 66, 0, class_2246.field_10124);
    }

    /** A flat ring at y 70 around x, z .. x+3, z+3 with a 2x2 interior. */
    static void flatFrame(class_3218 level, int x, int z) {
        fill(level, x, 70, z, x + 3, 70, z + 3, class_2246.field_10540);
        // The interior is x+1..x+2, z+1..z+2; (x,70,z+1) is the ring block on its -x side, which
        // tests click.
        fill(level, x + 1, 70, z + 1, x + 2, 70, z + 2, class_2246.field_10124);
    }

    EventResult use(class_3218 level, int x, int y, int z, class_2350 face, class_1792 item, boolean creative) {
        // A new player for each call, so the creative flag and the held stack never carry over
        // between clicks.
        class_3222 player = new class_3222(level);
        player.method_31549().field_7477 = creative;
        stack = player.mainHand = new class_1799(item);
        // The invoker returns the first listener result that interrupts, else pass.
        return InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, class_1268.field_5808, new class_2338(x, y, z), face);
    }

    /** The host's part when an entity stands in a block: null when no portal took it. */
    static class_5454 enter(class_3218 level, int x, int y, int z, class_1297 entity) {
        class_2338 pos = new class_2338(x, y, z);
        class_2680 state = level.method_8320(pos);
        // Calls the block's own entity-in-block hook, which is expected to set entity.portal and
        // portalPos.
        state.method_26204().method_9548(state, level, pos, entity);
        // method_60770 then asks that portal for its transition target.
        return entity.portal == null ? null : entity.portal.method_60770(level, entity, entity.portalPos);
    }
}
