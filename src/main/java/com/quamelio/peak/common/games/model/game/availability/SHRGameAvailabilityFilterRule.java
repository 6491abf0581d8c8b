package com.quamelio.peak.common.games.model.game.availability;

import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.rule.SHRAvailabilityRule;
import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;

/**
 * Game availability rule based on an availability rule evaluated against the game's filters.
 */
public class SHRGameAvailabilityFilterRule implements SHRGameAvailabilityRule {

    protected SHRAvailabilityRule rule;

    /**
     * The common constructor
     *
     * @param rule the availability rule evaluated against the game's matching filter
     */
    public SHRGameAvailabilityFilterRule(SHRAvailabilityRule rule) {
        // rule must be non-null, since evaluate reads its key.
        this.rule = rule;
    }

    @Override
    public boolean evaluate(SHRGame game) {
        // Games without a matching filter are considered available
        if (game.getFilters() != null) {
            // Only the filter stored under rule.key is consulted. The game's other filters never
            // affect this rule.
            SHRFilter filter = game.getFilters().get(rule.key);
            if (filter != null) {
                return rule.evaluate(filter);
            }
        }
        return true;
    }
}
