package net.drameto.customnetherportals.portal.cache;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.drameto.customnetherportals.portal.shape.NetherPortalShape;

/**
 * Detected portal shapes of one level, stored by origin and axis and found by any of their
 * interior blocks, until they expire or a change near them drops them.
 */
public final class PortalShapeCache {

    /** Entries older than this many game ticks are dropped. */
    private static final long EXPIRY_TICKS = 100;

    private static final Map<class_3218, PortalShapeCache> CACHES = new WeakHashMap<>();

    private final Map<Key, Entry> entries = new HashMap<>();

    private record Key(class_2338 origin, class_2350.class_2351 axis) {}

    private record Entry(NetherPortalShape shape, long tick) {}

    private PortalShapeCache() {}

    public static PortalShapeCache forLevel(class_3218 level) {
        return CACHES.computeIfAbsent(level, l -> new PortalShapeCache());
    }

    public void put(class_2338 origin, class_2350.class_2351 axis, NetherPortalShape shape, long tick) {
        entries.put(new Key(origin, axis), new Entry(shape, tick));
    }

    /**
     * A live shape of {@code axis} whose interior holds {@code pos}.
     */
    public Optional<NetherPortalShape> get(class_2338 pos, class_2350.class_2351 axis, long tick) {
        entries.values().removeIf(e -> tick - e.tick() > EXPIRY_TICKS);
        return entries.values().stream()
                .map(Entry::shape)
                .filter(s -> s.axis() == axis && s.portalBlocks().contains(pos))
                .findFirst();
    }

    /**
     * Drops every shape whose interior bounding box, grown by one block each way, holds
     * {@code pos}.
     */
    public void invalidateNear(class_2338 pos) {
        entries.values().removeIf(e -> isNear(e.shape(), pos));
    }

    public static void clearAll() {
        CACHES.clear();
    }

    private static boolean isNear(NetherPortalShape shape, class_2338 pos) {
        class_2338 o = shape.origin();
        // Width runs along X, or along Z for a Z-axis portal; height along Y, or along Z when flat.
        boolean zAxis = shape.axis() == class_2350.class_2351.field_11051;
        int sizeX = zAxis ? 1 : shape.width();
        int sizeY = shape.isHorizontal() ? 1 : shape.height();
        int sizeZ = zAxis ? shape.width() : shape.isHorizontal() ? shape.height() : 1;
        return within(pos.method_10263(), o.method_10263(), sizeX)
                && within(pos.method_10264(), o.method_10264(), sizeY)
                && within(pos.method_10260(), o.method_10260(), sizeZ);
    }

    private static boolean within(int value, int min, int size) {
        return value >= min - 1 && value <= min + size;
    }
}
