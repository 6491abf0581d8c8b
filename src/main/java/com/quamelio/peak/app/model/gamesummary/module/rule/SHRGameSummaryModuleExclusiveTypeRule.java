/*
 * Filters a module list so that modules whose type is in exclusiveTypes share one quota of
 * maxQuantity, while every other module passes. The kept modules stay in their original order. For
 * example, with exclusiveTypes [TIP, INSIGHT], maxQuantity 2 and modules TIP, SCORE, INSIGHT, TIP,
 * the result is TIP, SCORE, INSIGHT.
 */
package com.quamelio.peak.app.model.gamesummary.module.rule;

import com.quamelio.peak.app.model.engine.rule.SHREngineRule;
import com.quamelio.peak.app.model.gamesummary.module.SHRBaseGameSummaryModule;
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SHRGameSummaryModuleExclusiveTypeRule implements SHREngineRule<SHRBaseGameSummaryModule> {

    protected List<SHRGameSummaryModuleType> exclusiveTypes;
    protected int maxQuantity;

    /**
     * Leaves maxQuantity at 0, so a subclass must add its types and set the quota itself.
     */
    protected SHRGameSummaryModuleExclusiveTypeRule() {
        super();
        this.exclusiveTypes = new ArrayList<>();
    }

    public SHRGameSummaryModuleExclusiveTypeRule(List<SHRGameSummaryModuleType> exclusiveTypes, int maxQuantity) {
        this.exclusiveTypes = exclusiveTypes;
        this.maxQuantity = maxQuantity;
    }

    /**
     * Arrays.asList gives a fixed-size list, so later add calls on exclusiveTypes would fail for
     * rules built this way.
     */
    public SHRGameSummaryModuleExclusiveTypeRule(SHRGameSummaryModuleType[] exclusiveTypes, int maxQuantity) {
        this.exclusiveTypes = Arrays.asList(exclusiveTypes);
        this.maxQuantity = maxQuantity;
    }


    @Override
    public List<SHRBaseGameSummaryModule> apply(List<SHRBaseGameSummaryModule> availableModules) {

        // With no type list, the same input list is returned as is, not a copy.
        if (this.exclusiveTypes == null) {

            return availableModules;
        }

        return new ArrayList<>(Collections2.filter(availableModules, new Predicate<SHRBaseGameSummaryModule>() {

            // Kept modules of any listed type share this counter, which is created fresh on each
            // apply call.
            int nbOfModulesOfTypeAdded = 0;

            @Override
            public boolean apply(SHRBaseGameSummaryModule gameSummaryModule) {

                // A maxQuantity of zero or less drops every module of a listed type.
                if (!exclusiveTypes.contains(gameSummaryModule.getType())) {

                    return true;

                } else if (nbOfModulesOfTypeAdded < maxQuantity) {

                    nbOfModulesOfTypeAdded++;
                    return true;
                }

                return false;
            }

        }));
    }
}
