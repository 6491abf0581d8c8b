/*
 * Assigns codes 1 to 3 to the places game instructions are opened from, and maps a code back
 * through fromValue.
 */
package net.lorlanor.peakalytics.enums;

public enum SHRGameInstructionsSource {

    SHRGameInstructionsSourcePreGame(1),
    SHRGameInstructionsSourceHelp(2),
    SHRGameInstructionsSourceDailyMissionFailure(3);

    public final int value;
    private SHRGameInstructionsSource(int v) { value = v; }

    public static SHRGameInstructionsSource fromValue(int i) {
        for (SHRGameInstructionsSource s : SHRGameInstructionsSource.values()) {
            if (s.value == i) {
                return s;
            }
        }

        // Codes outside that range, such as 4, are treated as the pre-game source rather than
        // rejected.
        return SHRGameInstructionsSourcePreGame;
    }
}
