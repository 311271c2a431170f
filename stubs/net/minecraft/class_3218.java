// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** ServerLevel: keeps its points of interest in step with its blocks. */
public class class_3218 extends class_1937 {
    private final class_4153 poiManager = new class_4153();
    private final class_1946 portalForcer = new class_1946(this);

    public class_3218(MinecraftServer server, class_5321<class_1937> dimension) { super(server, dimension); }

    @Override
    protected void method_19282(class_2338 pos, class_2680 old, class_2680 state) {
        if (class_7477.method_46397(old)) poiManager.records.remove(pos);
        class_7477.method_43989(state).ifPresent(type -> poiManager.records.put(pos, type));
    }

    /** getPoiManager */
    public class_4153 method_19494() { return poiManager; }

    /** getPortalForcer */
    public class_1946 method_14173() { return portalForcer; }
}
