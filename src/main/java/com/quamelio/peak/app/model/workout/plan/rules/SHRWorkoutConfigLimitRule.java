/*
 * Truncates the list to its first activityLimit games.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.collect.FluentIterable;

import java.util.List;

public class SHRWorkoutConfigLimitRule extends SHRBaseWorkoutConfigRule {

    protected int activityLimit;

    public SHRWorkoutConfigLimitRule(int limit) {
        activityLimit = limit;
    }

    @Override
    public List<SHRGame> apply(List<SHRGame> games) {
        // Returns an immutable list; a limit above the size keeps all games, and a negative limit
        // makes Guava throw.
        return FluentIterable.from(games).limit(activityLimit).toList();
    }
}
