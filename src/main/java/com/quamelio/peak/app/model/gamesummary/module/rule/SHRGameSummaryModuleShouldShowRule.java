/*
 * Keeps only the modules whose own shouldShow check passes for the game summary given at
 * construction, and returns them in a new list in their input order.
 */
package com.quamelio.peak.app.model.gamesummary.module.rule;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.List;

public class SHRGameSummaryModuleShouldShowRule implements SHREngineRule<SHRBaseGameSummaryModule> {

    private SHRGameSummaryDTO gameSummaryDTO;

    public SHRGameSummaryModuleShouldShowRule(SHRGameSummaryDTO gameSummaryDTO) {
        super();
        this.gameSummaryDTO = gameSummaryDTO;
    }

    @Override
    public List<SHRBaseGameSummaryModule> apply(List<SHRBaseGameSummaryModule> availableModules) {

       // Each module decides for itself against the same stored summary, so the result depends on
       // that summary's state when apply runs.
       return new ArrayList<>(Collections2.filter(availableModules, module -> {
           return module.shouldShow(gameSummaryDTO);
       }));
    }
}
