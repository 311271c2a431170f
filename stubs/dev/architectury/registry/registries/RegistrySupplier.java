// Stand-in for Architectury API (not served): only what this mod calls.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

/** The registered value, or null before its register runs. */
public interface RegistrySupplier<T> extends Supplier<T> {
}
