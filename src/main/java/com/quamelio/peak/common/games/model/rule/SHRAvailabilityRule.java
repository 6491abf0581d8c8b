package com.quamelio.peak.common.games.model.rule;

import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;

/**
 * A rule that evaluates if a game should be available or not.
 */
public abstract class SHRAvailabilityRule {

    /**
     * Fixed per subclass, e.g. "languageavailability". It names the filter that should be passed
     * to evaluate.
     */
    public final String key;

    /**
     * Creates a new rule with a key that is mapped to a {@link com.quamelio.peak.common.games.model.rule.filter.SHRFilter}.
     *
     * @param key the key.
     */
    public SHRAvailabilityRule(String key) {
        this.key = key;
    }

    /**
     * Evaluates the {@link com.quamelio.peak.common.games.model.rule.filter.SHRFilter} corresponding to the key.
     * @param filter the {@link com.quamelio.peak.common.games.model.rule.filter.SHRFilter} corresponding to the key.
     * @return true if the game should be available, false otherwise.
     */
    public abstract boolean evaluate(SHRFilter filter);


}
