/*
 * Returns a shuffled copy of the games, leaving the caller's list in its original order.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class SHRWorkoutConfigShuffleRule extends SHRBaseWorkoutConfigRule {
    @Override
    public List<SHRGame> apply(List<SHRGame> games) {
        // Copying first keeps the input unmodified, and it also works when the input cannot be
        // changed, such as the immutable list the limit rule returns.
        List<SHRGame> shuffled = Lists.newArrayList(games);
        Collections.shuffle(shuffled);
        return shuffled;
    }
}
