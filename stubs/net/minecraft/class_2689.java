// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/** StateDefinition: here only its default state. */
public class class_2689<O, S> {
    private final S any;

    private class_2689(S any) { this.any = any; }

    /** any */
    public S method_11664() { return any; }

    /** Builder. */
    public static class class_2690<O, S> {
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        /** add */
        public class_2690<O, S> method_11667(class_2769<?>... added) {
            properties.addAll(List.of(added));
            return this;
        }

        class_2689<O, S> build(BiFunction<O, Map<class_2769<?>, Comparable<?>>, S> factory) {
            Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
            // Only the default state is made, each property at its first value; Minecraft builds
            // every combination up front.
            properties.forEach(p -> values.put(p, p.values.get(0)));
            return new class_2689<>(factory.apply(owner, values));
        }
    }
}
