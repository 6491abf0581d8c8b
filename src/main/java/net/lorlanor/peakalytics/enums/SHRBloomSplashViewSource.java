/*
 * Maps each Bloom splash-screen source to a fixed integer code and back again through fromValue,
 * which scans the constants in declaration order.
 */
package net.lorlanor.peakalytics.enums;

/**
 * Enums for Bloom analytics (Colour Me Calm, etc.)
 */
public enum SHRBloomSplashViewSource {

    SHRBloomSplashViewSourceWorkoutSelection(1),
    SHRBloomSplashViewSourceGamesList(2),
    SHRBloomSplashViewSourceColourMeCalm(3);

    public final int value;

    private SHRBloomSplashViewSource(int v) {
        this.value = v;
    }

    public static SHRBloomSplashViewSource fromValue(int i) {
        for(SHRBloomSplashViewSource type : SHRBloomSplashViewSource.values()) {
            if (type.value == i) {
                return type;
            }
        }

        // Any code without a match, such as 0 or 4, comes back as the workout selection source, so
        // callers cannot tell a fallback from a real code 1.
        return SHRBloomSplashViewSourceWorkoutSelection;
    }
}
