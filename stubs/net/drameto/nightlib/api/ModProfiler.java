// Stand-in for Nightlib (its maker's library, not served): written from this mod's calls.
package net.drameto.nightlib.api;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Times sections of one mod and reports its errors. */
public class ModProfiler {
    private static final Logger LOGGER = LoggerFactory.getLogger("Nightlib");
    private final String modId;
    private final String supportUrl;

    protected ModProfiler(String modId, String supportUrl) {
        this.modId = modId;
        this.supportUrl = supportUrl;
    }

    /** Starts a section; closing it logs how long it took. */
    public ProfiledSection start(String section) {
        long begin = System.nanoTime();
        return () -> LOGGER.debug("[{}] {} took {} us", modId, section, (System.nanoTime() - begin) / 1000);
    }

    public void reportError(String section, Throwable error) {
        LOGGER.error("[{}] {} failed; please report it at {}", modId, section, supportUrl, error);
    }
}
