// Stand-in for Fabric Loader's API (not served).
package net.fabricmc.api;

/** A mod's main entrypoint, named under entrypoints.main in fabric.mod.json. */
public interface ModInitializer {
    void onInitialize();
}
