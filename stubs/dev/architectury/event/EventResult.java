// Stand-in for Architectury API (not served): only what this mod calls.
package dev.architectury.event;

public final class EventResult {
    private static final EventResult PASS = new EventResult(false), TRUE = new EventResult(true);
    private final boolean interrupts;

    private EventResult(boolean interrupts) {
        this.interrupts = interrupts;
    }

    public static EventResult pass() {
        return PASS;
    }

    public static EventResult interruptTrue() {
        return TRUE;
    }

    public boolean interruptsFurtherEvaluation() {
        return interrupts;
    }
}
