/*
 * Common supertype of the workout rules, each turning an input list of games into an output list.
 */
package com.quamelio.peak.app.model.workout.plan.rules;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.common.games.model.game.SHRGame;

public abstract class SHRBaseWorkoutConfigRule implements SHREngineRule<SHRGame> {

}
