/*
 * Mod entry point: it registers the mod with NightlibAPI and keeps that library's profiler in a
 * static field, then initialises the blocks and registers the portal ignite handler.
 */
package net.drameto.customnetherportals;

import net.drameto.customnetherportals.portal.block.ModBlocks;
import net.drameto.customnetherportals.portal.event.PortalIgniteHandler;
import net.drameto.nightlib.api.ModProfiler;
import net.drameto.nightlib.api.NightlibAPI;

public final class Customnetherportals {
    public static final String MOD_ID = "customnetherportals";
    public static final String SUPPORT_URL = "https://support.example/invite";
    /**
     * Stays null until init runs.
     */
    public static ModProfiler PROFILER;

    public static void init() {
        NightlibAPI.register(MOD_ID, SUPPORT_URL);
        PROFILER = NightlibAPI.getProfiler(MOD_ID);

        ModBlocks.init();
        PortalIgniteHandler.register();
    }
}
