package com.quamelio.peak.app.model.gamesummary.module.rule;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

/**
 * {@code SHRGameSummaryModuleShuffleRule} shuffles the list of game summary module.
 *
 */
public class SHRGameSummaryModuleShuffleRule implements SHREngineRule<SHRBaseGameSummaryModule> {

    /**
     * Returns a shuffled copy and leaves the input order unchanged. No Random is passed in, so the
     * order differs between calls and cannot be reproduced.
     */
    @Override
    public List<SHRBaseGameSummaryModule> apply(List<SHRBaseGameSummaryModule> availableModules) {

        // Copy the list to be able to modify it
        List<SHRBaseGameSummaryModule> shuffledModules = Lists.newArrayList(availableModules);

        // Shuffle the list using the default java shuffler
        Collections.shuffle(shuffledModules);

        return shuffledModules;
    }
}
