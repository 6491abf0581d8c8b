/*
 * Caps one module type at maxQuantity by using the parent's shared-quota filter with a
 * single-element type list.
 */
package com.quamelio.peak.app.model.gamesummary.module.rule;

import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType;

public class SHRGameSummaryModuleTypeRule extends SHRGameSummaryModuleExclusiveTypeRule {

    public SHRGameSummaryModuleTypeRule(SHRGameSummaryModuleType type, int maxQuantity) {
        super();
        this.exclusiveTypes.add(type);
        this.maxQuantity = maxQuantity;
    }
}
