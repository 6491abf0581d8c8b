package com.quamelio.peak.game.core.model.game;

/**
 * SHRGamePlaySourceDev - indicates that this play came from a developer inside a game
 * SHRGamePlaySourceWorkout - indicates that the gameplay had come from a workout
 * SHRGamePlaySourceWorkoutGame - indicates that the gameplay had come from a workout in game
 * SHRGamePlaySourceGamesList - indicates that gameplay has come from the games list
 * SHRGamePlaySourceGoal - indicates that the gameplay had come from a goal
 * SHRGamePlaySourceBrainTest - indicates that the gameplay had come from a brain test
 */
public enum SHRGamePlaySource {

    // default
    SHRGamePlaySourceDev(0), SHRGamePlaySourceDevPostGame(10),

    SHRGamePlaySourceWorkout(1), SHRGamePlaySourceGamesList(2), SHRGamePlaySourceGoal(3), SHRGamePlaySourceBrainTest(4), SHRGamePlaySourceWorkoutGame(5),

    SHRGamePlaySourceExternal(90), SHRGamePlaySourceRestart(98), SHRGamePlaySourceReplay(99);

    /**
     * Codes don't follow declaration order and skip numbers, so ordinal() can't replace this
     * field; codes must stay unique or lookup returns the first match.
     */
    public final int value;

    SHRGamePlaySource (int value) {
        this.value = value;
    }

    /**
     * Looks up by stored code, e.g. 10 gives SHRGamePlaySourceDevPostGame; any unmatched code,
     * such as 6, falls back to SHRGamePlaySourceDev.
     */
    public static SHRGamePlaySource getGamePlaySource(int value) {
        for (SHRGamePlaySource source : SHRGamePlaySource.values()) {
            if (source.value == value) {
                return source;
            }
        }
        return SHRGamePlaySourceDev;
    }
}
