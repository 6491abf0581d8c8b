/*
 * Games rule that keeps the listed order instead of shuffling it.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import java.util.List;

public class SHRWorkoutConfigFixedGamesRule extends SHRWorkoutConfigGamesRule {

    public SHRWorkoutConfigFixedGamesRule(List<String> includeGames) {
        super(includeGames, true);
    }
}
