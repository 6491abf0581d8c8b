package com.quamelio.peak.app.model.gamesummary.module.rule;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * {@code SHRGameSummaryModuleTypeOrderRule} sorts the list of game summary module given
 * a type ordering value: the lowest the value is, the more from the list beginning the module
 * will appear.
 *
 */
public class SHRGameSummaryModuleTypeOrderRule implements SHREngineRule<SHRBaseGameSummaryModule> {

    /**
     * Returns a copy ordered by ascending type value, from SCORE (1) to TUTX_TIP (8). The sort is
     * stable, so modules of one type keep any earlier ordering.
     */
    @Override
    public List<SHRBaseGameSummaryModule> apply(List<SHRBaseGameSummaryModule> availableModules) {

        // Copy the list to be able to modify it
        List<SHRBaseGameSummaryModule> ordereredModules = Lists.newArrayList(availableModules);

        // Sort it by ascending type ordering value
        Collections.sort(ordereredModules, (lhs, rhs) -> lhs.getType().value - rhs.getType().value);

        return ordereredModules;
    }
}
