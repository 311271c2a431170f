// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Registry: values by id. */
public class class_2378<T> {
    private final Map<String, T> byId = new HashMap<>();
    private final Map<T, String> ids = new HashMap<>();

    public <V extends T> V register(String id, V value) {
        if (byId.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate id " + id);
        ids.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null; Minecraft's block registry is defaulted and gives air.
     */
    public T get(String id) { return byId.get(id); }

    public String getId(T value) { return ids.get(value); }

    /** getHolder */
    public Optional<class_6880<T>> method_40264(class_5321<T> key) {
        return Optional.ofNullable(byId.get(key.id())).map(v -> new class_6880<>(key, v));
    }
}
