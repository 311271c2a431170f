package net.fabricmc.loader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/** Loads the tests through the launcher's class loader, so that they see the woven game and mod. */
public class WovenSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Launcher.launch());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
