/*
 * Applies one availability rule to a game. The game's filter stored under the rule's key decides
 * the result. A game with no filters map, or with no filter for that key, counts as available.
 */
package com.quamelio.peak.game.core.model.game.availability;

import com.quamelio.peak.game.core.model.game.SHRGame;
import com.quamelio.peak.game.core.model.rule.SHRAvailabilityRule;
import com.quamelio.peak.game.core.model.rule.filter.SHRFilter;

public class SHRGameAvailabilityFilterRule implements SHRGameAvailabilityRule {

    public SHRAvailabilityRule rule;

    public SHRGameAvailabilityFilterRule(final SHRAvailabilityRule rule) {
        this.rule = rule;
    }

    @Override
    public boolean evaluate(final SHRGame game) {
        if(game.getFilters() != null) {
            SHRFilter filter = game.getFilters().get(rule.key);
            if (filter != null) {
                return rule.evaluate(filter);
            }
        }

        // Available is the default, so only a filter that is present can reject a game.
        return true;
    }
}
