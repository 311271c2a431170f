// Stand-in for Minecraft, the host (not served).
package net.minecraft;

/** Player. */
public class class_1657 extends class_1297 {
    private final class_1656 abilities = new class_1656();
    /**
     * Both hands share one stack here, unlike Minecraft's separate slots.
     */
    public class_1799 mainHand = new class_1799(class_1802.field_8600), offHand = mainHand;

    public class_1657(class_1937 level) { super(level); }

    /** getAbilities */
    public class_1656 method_31549() { return abilities; }

    /** isCreative */
    public boolean method_7337() { return abilities.field_7477; }

    /** getItemInHand */
    public class_1799 method_5998(class_1268 hand) { return hand == class_1268.field_5808 ? mainHand : offHand; }
}
