package com.quamelio.peak.app.model.gamesummary.module.rule;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * {@code SHRGameSummaryModuleBusinessLogicOrderRule} sorts the list of game summary module given
 * a business ordering value: the higher the value is, the more from the list beginning the module
 * will appear.
 *
 */
public class SHRGameSummaryModuleBusinessLogicOrderRule implements SHREngineRule<SHRBaseGameSummaryModule> {

    /**
     * Returns a new list ordered from highest to lowest business value and leaves the input
     * untouched. The sort is stable, so modules with equal values keep their incoming order.
     */
    @Override
    public List<SHRBaseGameSummaryModule> apply(List<SHRBaseGameSummaryModule> availableModules) {

        // Copy the list to be able to modify it
        List<SHRBaseGameSummaryModule> ordereredModules = Lists.newArrayList(availableModules);

        // Sort it by descending business value
        Collections.sort(ordereredModules, (lhs, rhs) -> rhs.getBusinessValue() - lhs.getBusinessValue());

        return ordereredModules;
    }
}
