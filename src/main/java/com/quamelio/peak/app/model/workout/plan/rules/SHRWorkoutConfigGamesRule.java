/*
 * Builds a new list holding, for each listed identifier in list order, the first input game whose
 * upper-cased identifier matches; unlisted games are dropped.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SHRWorkoutConfigGamesRule extends SHRBaseWorkoutConfigRule {

    private List<String> includeGames;

    public SHRWorkoutConfigGamesRule(List<String> games) {
        this(games, false);
    }

    public SHRWorkoutConfigGamesRule(List<String> games, boolean useFixedOrder) {
        includeGames = games;
        if (!useFixedOrder) {
            // Output order follows this list, so without a fixed order the chosen games come out
            // in random order.
            Collections.shuffle(includeGames);
        }
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> input) {
        List<SHRGame> finalActivityList = new ArrayList<SHRGame>();

        for (String game : includeGames) {
            for (SHRGame activity : input) {
                if (game.equals(activity.getIdentifier().toUpperCase(Locale.ENGLISH))) {
                    // An identifier listed twice adds the same game twice, and one with no match
                    // adds nothing; for example, [B, X, A] over games a and b gives b, a.
                    finalActivityList.add(activity);
                    break;
                }
            }
        }

        return finalActivityList;
    }

}
