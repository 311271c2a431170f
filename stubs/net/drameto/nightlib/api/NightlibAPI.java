// Stand-in for Nightlib (its maker's library, not served): written from this mod's calls.
package net.drameto.nightlib.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NightlibAPI {
    private static final Map<String, String> SUPPORT_URLS = new ConcurrentHashMap<>();

    private NightlibAPI() {
    }

    /** Records the mod and where its users report errors. */
    public static void register(String modId, String supportUrl) {
        SUPPORT_URLS.put(modId, supportUrl);
    }

    /** A profiler for a mod that has registered. */
    public static ModProfiler getProfiler(String modId) {
        String supportUrl = SUPPORT_URLS.get(modId);
        if (supportUrl == null) throw new IllegalStateException(modId + " must register with Nightlib first");
        return new ModProfiler(modId, supportUrl);
    }
}
