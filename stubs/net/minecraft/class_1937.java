// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** Level: a block store of one server; sounds and particles show nothing, level events are kept. */
public abstract class class_1937 implements class_1936 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("minecraft:overworld");
    public static final class_5321<class_1937> field_25180 = new class_5321<>("minecraft:the_nether");

    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final MinecraftServer server;
    private final class_5321<class_1937> dimension;
    private final class_2784 border = new class_2784();
    private final class_5819 random = new class_5819();
    /** Game time in ticks. */
    public long time;
    /** Level events played so far, as type and position; the console prints and clears them. */
    public final List<String> events = new ArrayList<>();

    protected class_1937(MinecraftServer server, class_5321<class_1937> dimension) {
        this.server = server;
        this.dimension = dimension;
    }

    /** isClientSide: every level here is a server level. */
    public boolean method_8608() { return false; }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /**
     * setBlock: flag 1 tells the six neighbours that a block changed, then, unless flag 16, they
     * update their shape against the new state.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        class_2680 old = method_8320(pos);
        if (old.equals(state)) return false;
        if (state.method_26215()) blocks.remove(pos);
        else blocks.put(pos, state);
        method_19282(pos, old, state);
        if ((flags & 1) != 0) {
            for (class_2350 d : class_2350.values()) {
                class_2338 n = pos.method_10093(d);
                class_2680 s = method_8320(n);
                s.method_26204().method_9612(s, this, n, state.method_26204(), pos, false);
            }
        }
        if ((flags & 16) == 0) {
            for (class_2350 d : class_2350.values()) {
                class_2338 n = pos.method_10093(d);
                class_2680 s = method_8320(n);
                method_8652(n, s.method_26204().method_9559(s, d.opposite(), method_8320(pos), this, n, pos), flags & ~1);
            }
        }
        return true;
    }

    /** onBlockStateChange */
    protected void method_19282(class_2338 pos, class_2680 old, class_2680 state) {
    }

    /** dimension */
    public class_5321<class_1937> method_27983() { return dimension; }

    /** getServer */
    public MinecraftServer method_8503() { return server; }

    /** getWorldBorder */
    public class_2784 method_8621() { return border; }

    /** getGameTime */
    public long method_8510() { return time; }

    /** getRandom */
    public class_5819 method_8409() { return random; }

    /** levelEvent */
    public void method_20290(int type, class_2338 pos, int data) {
        events.add(type + " " + pos);
    }

    /** playSound */
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 source, float volume, float pitch) {
    }

    /** playLocalSound */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 source, float volume, float pitch, boolean distanceDelay) {
    }

    /** addParticle */
    public void method_8406(class_2394 particle, double x, double y, double z, double dx, double dy, double dz) {
    }
}
