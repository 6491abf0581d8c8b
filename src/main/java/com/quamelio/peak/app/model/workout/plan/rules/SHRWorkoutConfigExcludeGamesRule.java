/*
 * Removes the listed games from the input list in place and returns that same list. The
 * identifiers to exclude must already be upper case, since each game's identifier is upper-cased
 * before comparison.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SHRWorkoutConfigExcludeGamesRule extends SHRBaseWorkoutConfigRule {

    private List<String> excludeGames;

    public SHRWorkoutConfigExcludeGamesRule(List<String> games) {
        this(games, false);
    }

    public SHRWorkoutConfigExcludeGamesRule(List<String> games, boolean useFixedOrder) {
        excludeGames = games;
        if (!useFixedOrder) {
            // Shuffling reorders the caller's list itself.
            Collections.shuffle(excludeGames);
        }
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> input) {
        for (String game : excludeGames) {
            for (SHRGame activity : input) {
                if (game.equals(activity.getIdentifier().toUpperCase(Locale.ENGLISH))) {
                    // Only the first game with a matching identifier is removed; breaking right
                    // after the removal ends the iteration before the changed list is iterated
                    // again.
                    input.remove(activity);
                    break;
                }
            }
        }

        return input;
    }

}
