/*
 * Labels where peak points were earned with integer codes 1 to 3, and maps codes back with
 * fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHREventPeakPointsSource {

    SHREventPeakPointsSourceGame(1),
    SHREventPeakPointsSourceWorkout(2),
    SHREventPeakPointsSourceGoal(3);

    public final int value;

    SHREventPeakPointsSource(int value) {
        this.value = value;
    }


    public static SHREventPeakPointsSource fromValue(int i) {
        for (SHREventPeakPointsSource source : SHREventPeakPointsSource.values()) {
            if (source.value == i) {
                return source;
            }
        }

        // Codes outside 1 to 3 fall back to the game source, so fromValue(0) returns the same
        // constant as fromValue(1).
        return SHREventPeakPointsSourceGame;
    }
}
