// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Blocks: those the mod and the console name, registered by id. */
public final class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637().method_9634()));
    /**
     * Stone and obsidian get default properties here, without the hardness and blast resistance
     * Minecraft gives them.
     */
    public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10540 = register("obsidian", new class_2248(class_4970.class_2251.method_9637()));
    public static final class_2248 field_10036 = register("fire", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9631(s -> 15)));
    public static final class_2248 field_22089 = register("soul_fire", new class_2248(class_4970.class_2251.method_9637().method_9634().method_9631(s -> 10)));
    public static final class_2248 field_10316 = register("nether_portal", new class_2423(class_4970.class_2251.method_9637().method_9634().method_9631(s -> 11)));

    private static class_2248 register(String id, class_2248 block) {
        return class_7923.field_41175.register("minecraft:" + id, block);
    }
}
