/*
 * Returns a new list without the games that carry the exclude-from-workout attribute, leaving the
 * input list untouched and in order.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRWorkoutConfigExcludeGamesByAttributeRule extends SHRBaseWorkoutConfigRule {

    @Override
    public List<SHRGame> apply(List<SHRGame> input) {

        return new ArrayList<SHRGame>(Collections2.filter(input, game -> !game.checkAttribute(SHRGameAttribute.EXCLUDE_FROM_WORKOUT)));
    }
}
