/*
 * Presents a rule sequence over SHRGame as a workout plan configuration; the constructor passes
 * its rules unchanged to SHREngineRuleSequence.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.engine.rule.SHREngineRuleSequence;
import com.quamelio.peak.common.games.model.game.SHRGame;

public class SHRWorkoutPlanConfig extends SHREngineRuleSequence<SHRGame> {

    @SafeVarargs
    public SHRWorkoutPlanConfig(SHREngineRule<SHRGame>... rules) {
        super(rules);
    }
}
