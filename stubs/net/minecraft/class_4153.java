// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

/** PoiManager: the points of interest of one level, all loaded. */
public class class_4153 {
    final Map<class_2338, class_6880<class_4158>> records = new HashMap<>();

    /** ensureLoadedAndValid: everything is loaded here. */
    public void method_22439(class_1936 level, class_2338 pos, int radius) {
    }

    /** getInSquare */
    public Stream<class_4156> method_22383(Predicate<class_6880<class_4158>> type, class_2338 center, int radius, class_4155 occupancy) {
        // The occupancy argument is ignored in this stub, unlike Minecraft, where it filters
        // records by whether they are occupied.
        return records.entrySet().stream()
            .filter(e -> type.test(e.getValue()))
            .filter(e -> Math.abs(e.getKey().method_10263() - center.method_10263()) <= radius
                && Math.abs(e.getKey().method_10260() - center.method_10260()) <= radius)
            .map(e -> new class_4156(e.getKey(), e.getValue()));
    }

    /** findClosest */
    public Optional<class_2338> method_20006(Predicate<class_6880<class_4158>> type, class_2338 center, int radius, class_4155 occupancy) {
        return method_22383(type, center, radius, occupancy).map(class_4156::method_19141)
            .filter(p -> p.method_10262(center) <= (double) radius * radius)
            .min(Comparator.comparingDouble(p -> p.method_10262(center)));
    }

    /** Occupancy. */
    public enum class_4155 {
        field_18489
    }
}
