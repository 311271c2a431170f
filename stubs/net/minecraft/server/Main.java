// Stand-in for the game (Minecraft, the host, not served): a console that reads one command a line
// from standard input, does what the game would do and prints what came of it.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.function.Consumer;

import dev.architectury.event.EventResult;
import dev.architectury.event.events.common.BlockEvent;
import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5454;
import net.minecraft.class_7923;

/**
 * Unlike Minecraft's own server entry point, which loads a world and ticks it on a timer, this
 * console reads commands from standard input and advances each level's time by one only after
 * every line.
 */
public final class Main {
    private static final Map<String, class_1792> ITEMS =
        Map.of("flint_and_steel", class_1802.field_8884, "fire_charge", class_1802.field_8814, "stick", class_1802.field_8600);
    private final MinecraftServer server = new MinecraftServer();

    public static void main(String[] args) throws IOException {
        // Bootstrap: the vanilla blocks register themselves.
        class_2246.field_10124.method_9564();
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] a = line.trim().split("\\s+");
            if (a[0].isEmpty()) continue;
            try {
                if (a[0].equals("stop")) {
                    LifecycleEvent.SERVER_STOPPED.invoker().stateChanged(game.server);
                    System.out.println("stopped");
                    return;
                }
                game.run(a);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            // One game tick passes with each command; the level events it played are printed.
            game.server.levels.values().forEach(l -> {
                l.events.forEach(e -> System.out.println("event " + e));
                l.events.clear();
                l.time++;
            });
        }
    }

    private void run(String[] a) {
        class_3218 level = level(a[1]);
        class_2338 pos = new class_2338(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]));
        switch (a[0]) {
            case "fill" -> {
                class_2680 state = block(a[8]).method_9564();
                box(a, pos, p -> level.method_8652(p, state, 3));
            }
            case "use" -> {
                class_3222 player = new class_3222(level);
                player.method_31549().field_7477 = a.length > 7 && a[7].equals("creative");
                class_1792 item = ITEMS.get(a[6]);
                if (item == null) throw new IllegalArgumentException("unknown item " + a[6]);
                class_1799 stack = player.mainHand = new class_1799(item);
                // Only the Architectury event runs here, and nothing further happens when it
                // passes, unlike the game, which would then let the item or block act on the
                // click.
                EventResult result = InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, class_1268.field_5808, pos, face(a[5]));
                System.out.println(result.interruptsFurtherEvaluation() ? "interrupted" : "passed");
                System.out.println(a[6] + " count=" + stack.count + " damage=" + stack.damage);
            }
            case "break" -> {
                class_3222 player = new class_3222(level);
                if (!BlockEvent.BREAK.invoker().breakBlock(level, pos, level.method_8320(pos), player, null).interruptsFurtherEvaluation()) {
                    level.method_8652(pos, class_2246.field_10124.method_9564(), 3);
                }
            }
            case "enter" -> enter(level, pos, a.length > 5 ? a[5] : "");
            case "show" -> box(a, pos, p -> {
                if (!level.method_8320(p).method_26215()) System.out.println(p + " " + level.method_8320(p));
            });
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }

    /** An entity, or a player, stands in the block; a portal it is put in sends it on. */
    private void enter(class_3218 level, class_2338 pos, String who) {
        class_1297 entity = who.isEmpty() ? new class_1297(level) : new class_3222(level);
        if (entity instanceof class_1657 player) player.method_31549().field_7477 = who.equals("creative");
        class_2680 state = level.method_8320(pos);
        state.method_26204().method_9548(state, level, pos, entity);
        if (entity.portal == null) {
            System.out.println("no portal");
            return;
        }
        class_5454 transition = entity.portal.method_60770(level, entity, entity.portalPos);
        if (transition == null) {
            System.out.println("no destination");
            return;
        }
        int ticks = entity.portal.method_60772(level, entity);
        entity.level = transition.newLevel();
        // The entity moves at once and the transition time is only printed, whereas in the game it
        // must stay in the portal for that many ticks first.
        entity.pos = transition.pos();
        System.out.println("to " + name(transition.newLevel()) + " " + entity.pos + " after " + ticks + " ticks");
    }

    private static void box(String[] a, class_2338 from, Consumer<class_2338> action) {
        int x2 = Integer.parseInt(a[5]), y2 = Integer.parseInt(a[6]), z2 = Integer.parseInt(a[7]);
        for (int x = Math.min(from.method_10263(), x2); x <= Math.max(from.method_10263(), x2); x++)
            for (int y = Math.min(from.method_10264(), y2); y <= Math.max(from.method_10264(), y2); y++)
                for (int z = Math.min(from.method_10260(), z2); z <= Math.max(from.method_10260(), z2); z++)
                    action.accept(new class_2338(x, y, z));
    }

    private class_3218 level(String name) {
        return switch (name) {
            case "overworld" -> server.method_3847(class_1937.field_25179);
            case "nether" -> server.method_3847(class_1937.field_25180);
            default -> throw new IllegalArgumentException("unknown level " + name);
        };
    }

    private static String name(class_1937 level) {
        return level.method_27983() == class_1937.field_25180 ? "nether" : "overworld";
    }

    private static class_2248 block(String id) {
        class_2248 block = class_7923.field_41175.get(id.contains(":") ? id : "minecraft:" + id);
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block;
    }

    private static class_2350 face(String name) {
        for (class_2350 face : class_2350.values()) if (face.id.equals(name)) return face;
        throw new IllegalArgumentException("unknown face " + name);
    }
}
