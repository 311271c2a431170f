// Stand-in for Minecraft, the host (not served).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Entity. */
public class class_1297 {
    public class_1937 level;
    public class_243 pos = new class_243(0, 0, 0);
    private class_1297 vehicle;
    private final List<class_1297> passengers = new ArrayList<>();
    /** The portal the entity stands in, set by setAsInsidePortal. */
    public class_9797 portal;
    public class_2338 portalPos;

    public class_1297(class_1937 level) { this.level = level; }

    /** level */
    public class_1937 method_37908() { return level; }

    /** startRiding */
    public void method_5804(class_1297 mount) {
        vehicle = mount;
        mount.passengers.add(this);
    }

    /** isPassenger */
    public boolean method_5765() { return vehicle != null; }

    /** isVehicle */
    public boolean method_5782() { return !passengers.isEmpty(); }

    /** canChangeDimensions */
    public boolean method_61113(class_1937 from, class_1937 to) { return true; }

    /** setAsInsidePortal */
    public void method_60697(class_9797 portal, class_2338 pos) {
        this.portal = portal;
        this.portalPos = pos;
    }

    /** getDeltaMovement */
    public class_243 method_18798() { return new class_243(0, 0, 0); }

    /** getYRot */
    public float method_36454() { return 0; }

    /** getXRot */
    public float method_36455() { return 0; }
}
