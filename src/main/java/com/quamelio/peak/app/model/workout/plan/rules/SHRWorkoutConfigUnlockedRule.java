/*
 * Returns a new list holding only the games that are not pro-only, in input order.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutConfigUnlockedRule extends SHRBaseWorkoutConfigRule {

    @Override
    public List<SHRGame> apply(List<SHRGame> games) {
        // The lazy filtered view is copied at once into a changeable list.
        return new ArrayList<>(Collections2.filter(games, game -> !game.isProOnly()));
    }
}
