// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** BlockState: a block and its property values; equal states are equal values. */
public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    /** getBlock */
    public class_2248 method_26204() { return block; }

    /** is */
    public boolean method_27852(class_2248 b) { return block == b; }

    /** isAir */
    public boolean method_26215() { return block == class_2246.field_10124; }

    /** getLightEmission */
    public int method_26213() { return block.properties.light.applyAsInt(this); }

    /** getValue */
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException(this + " has no property " + p);
        return (T) values.get(p);
    }

    /** setValue */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> p, V value) {
        if (!values.containsKey(p) || !p.values.contains(value)) throw new IllegalArgumentException(this + " cannot take " + p + "=" + value);
        Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(p, value);
        // Each setValue builds a new state that is equal by value. Minecraft returns one shared
        // instance for each combination of values, so identity checks hold there but not here.
        return new class_2680(block, changed);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2680 s && s.block == block && s.values.equals(values);
    }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(class_7923.field_41175.getId(block));
        values.forEach((p, v) -> s.append(" ").append(p).append("=").append(v));
        return s.toString();
    }
}
