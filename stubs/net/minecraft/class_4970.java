// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.List;
import java.util.function.ToIntFunction;

/** BlockBehaviour: the defaults the mod overrides or weaves into. */
public abstract class class_4970 {
    final class_2251 properties;

    protected class_4970(class_2251 properties) { this.properties = properties; }

    /** neighborChanged */
    public void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_2338 fromPos, boolean isMoving) {
    }

    /** updateShape */
    public class_2680 method_9559(class_2680 state, class_2350 facing, class_2680 facingState, class_1936 level, class_2338 currentPos, class_2338 facingPos) {
        return state;
    }

    /** getShape */
    public class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0, 0, 0, 16, 16, 16);
    }

    /** getCollisionShape */
    public class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return properties.collision ? method_9530(state, level, pos, context) : class_259.method_1073();
    }

    /** getRenderShape */
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    /** getDrops: there are no loot tables here. */
    public List<class_1799> method_9560(class_2680 state, class_8567.class_8568 params) { return List.of(); }

    /** animateTick */
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
    }

    /** entityInside */
    public void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
    }

    /** Properties. */
    public static class class_2251 {
        /**
         * Only collision and light are kept here; the strength, sound, push-reaction and
         * loot-table setters below drop their argument, while Minecraft stores each of them.
         */
        boolean collision = true;
        ToIntFunction<class_2680> light = s -> 0;

        /** of */
        public static class_2251 method_9637() { return new class_2251(); }

        /** noCollission */
        public class_2251 method_9634() {
            // Minecraft's noCollission also stops the block occluding; this stub clears only
            // collision.
            collision = false;
            return this;
        }

        /** lightLevel */
        public class_2251 method_9631(ToIntFunction<class_2680> light) {
            this.light = light;
            return this;
        }

        /** strength */
        public class_2251 method_9632(float strength) { return this; }

        /** sound */
        public class_2251 method_9626(class_2498 sound) { return this; }

        /** pushReaction */
        public class_2251 method_50012(class_3619 reaction) { return this; }

        /** noLootTable */
        public class_2251 method_42327() { return this; }
    }
}
