// Stand-in for Architectury API (not served): only what this mod calls.
package dev.architectury.registry.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.class_2378;

/** Entries of one mod, put into the registry when {@link #register()} runs. */
public final class DeferredRegister<T> {
    private final String modId;
    private final class_2378<T> registry;
    private final Map<String, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(String modId, class_2378<T> registry) {
        this.modId = modId;
        this.registry = registry;
    }

    public static <T> DeferredRegister<T> create(String modId, class_2378<T> registry) {
        return new DeferredRegister<>(modId, registry);
    }

    public RegistrySupplier<T> register(String name, Supplier<? extends T> supplier) {
        String id = modId + ":" + name;
        entries.put(id, supplier);
        return () -> registry.get(id);
    }

    public void register() {
        entries.forEach((id, supplier) -> registry.register(id, supplier.get()));
    }
}
