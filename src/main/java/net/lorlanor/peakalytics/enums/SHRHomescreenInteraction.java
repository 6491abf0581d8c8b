/*
 * A single home-screen interaction, a tap, carries code 1, and fromValue maps codes back.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRHomescreenInteraction {

    SHRHomescreenInteractionTap(1);

    public final int value;
    private SHRHomescreenInteraction(int v) { value = v; }

    public static SHRHomescreenInteraction fromValue(int i) {
        for (SHRHomescreenInteraction o : SHRHomescreenInteraction.values()) {
            if (o.value == i) {
                return o;
            }
        }

        // With a single constant, every code, including 0, returns the tap.
        return SHRHomescreenInteractionTap;
    }
}
