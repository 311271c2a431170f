/*
 * Fabric entrypoint that hands mod start-up to the shared Customnetherportals.init().
 */
package net.drameto.customnetherportals.fabric;

import net.drameto.customnetherportals.Customnetherportals;
import net.fabricmc.api.ModInitializer;

public final class CustomnetherportalsFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        Customnetherportals.init();
    }
}
